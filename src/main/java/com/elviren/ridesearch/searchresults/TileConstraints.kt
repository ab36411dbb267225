/*
 * Centres an element in its parent by linking all four edges to the parent's edges. Its width
 * always wraps its content, and its height wraps but stays within the parent's bounds.
 */
package com.elviren.ridesearch.searchresults

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private class TileConstraints : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) = with(c) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        height = Dimension.preferredWrapContent
        width = Dimension.wrapContent
    }
}
