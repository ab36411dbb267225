/*
 * Places an element at the parent's start, ending before the referenced distance element, and
 * centres it vertically in the parent.
 */
package com.elviren.ridesearch.searchresults

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class DistanceConstraints(private val distance: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) = with(c) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(distance.start)
        height = Dimension.wrapContent
        // Width wraps its content but stays within the space before the distance element, so long
        // text cannot run past it.
        width = Dimension.preferredWrapContent
    }
}
