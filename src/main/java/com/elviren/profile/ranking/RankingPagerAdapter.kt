/*
 * Supplies the three ranking pages to a ViewPager2, creating each page's fragment on demand from
 * its position.
 */
package com.elviren.profile.ranking

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RankingPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    companion object {
        private const val ITEM_COUNT = 3
        /**
         * These tab positions must match the literal cases in createFragment and the tab titles
         * set in RankingPagerFragment.
         */
        const val LATEST = 0
        const val LAST_MONTH = 1
        const val TOTAL = 2
    }

    override fun getItemCount(): Int = ITEM_COUNT

    /**
     * A position outside 0..2 throws, but getItemCount keeps the pager inside that range.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> LatestRankingFragment.newInstance()
            1 -> LastMonthRankingFragment.newInstance()
            2 -> AllTimeRankingFragment.newInstance()
            else -> throw IllegalStateException("Invalid position")
        }
    }

}
