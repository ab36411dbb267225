/*
 * Places an element after the referenced address element, stretching to the parent's end and
 * matching the address's top and bottom edges.
 */
package com.elviren.ridesearch.searchresults

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class AddressConstraints(private val address: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) = with(c) {
        top.linkTo(address.top)
        bottom.linkTo(address.bottom)
        start.linkTo(address.end)
        end.linkTo(parent.end)
        // Height fills exactly the span between the address's top and bottom, so both share one
        // vertical extent.
        height = Dimension.fillToConstraints
        width = Dimension.preferredWrapContent
    }
}
