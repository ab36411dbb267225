/*
 * Forwards each fling's chosen snap target to the overflow pager indicator, so the indicator
 * updates as the snap begins.
 */
package com.elviren.util.ui.pageindicator

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SimpleSnapHelper(private val overflowPagerIndicator: OverflowPagerIndicator) : PagerSnapHelper() {
    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        // The position is forwarded unchanged, including RecyclerView.NO_POSITION.
        overflowPagerIndicator.onPageSelected(position)
        return position
    }
}
