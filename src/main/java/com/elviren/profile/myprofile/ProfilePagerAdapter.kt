/*
 * Supplies the three profile pages to a ViewPager2: the pager asks for the count, then calls
 * createFragment for each index, and each index maps to a newly created page fragment.
 */
package com.elviren.profile.myprofile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elviren.profile.myprofile.general.ProfileInfoPagerFragment
import com.elviren.profile.myprofile.locations.LocationInfoPagerFragment
import com.elviren.profile.myprofile.vehicle.VehicleInfoPagerFragment

class ProfilePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    companion object {
        private const val ITEM_COUNT = 3
        /**
         * The position constants are public so callers can select a tab; they must cover 0 up to
         * ITEM_COUNT minus one.
         */
        const val PROFILE_INFO_POS = 0
        const val VEHICLE_INFO_POS = 1
        const val LOCATION_INFO_POS = 2
    }

    override fun getItemCount(): Int = ITEM_COUNT

    override fun createFragment(position: Int): Fragment {
        // Any index outside 0..2 throws IllegalStateException, so ITEM_COUNT and the position
        // constants must change together.
        return when (position) {
            PROFILE_INFO_POS -> ProfileInfoPagerFragment.newInstance()
            VEHICLE_INFO_POS -> VehicleInfoPagerFragment.newInstance()
            LOCATION_INFO_POS -> LocationInfoPagerFragment.newInstance()
            else -> error("Invalid position")
        }
    }


}
