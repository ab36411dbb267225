/*
 * Supplies the two ViewPager2 tabs: position FOLLOWERS builds a new followers fragment and
 * position FOLLOWING builds a new following fragment.
 */
package com.elviren.profile.myprofile.followerfollowing

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * FollowerFollowingPagerAdapter being responsible for handling the logic for displaying the correct tabs on screen
 * */
class FollowerFollowingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    companion object {
        const val FOLLOWERS: Int = 0
        const val FOLLOWING: Int = 1
        private const val ITEM_COUNT: Int = 2
    }

    override fun getItemCount(): Int = ITEM_COUNT

    /**
     * The pager only asks for positions 0 and 1 because getItemCount returns 2, so any other value
     * throws.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        FOLLOWERS -> FollowersFragment.newInstance()
        FOLLOWING -> FollowingFragment.newInstance()
        else -> throw IllegalStateException("Invalid position")
    }
}
