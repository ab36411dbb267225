/*
 * Supplies the navigation destinations reachable from the region screen. Each companion function
 * wraps one action id in ActionOnlyNavDirections, which carries no arguments, and the private
 * constructor leaves the companion as the only entry point.
 */
package com.elviren.settings.ui.start.region

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.settings.R

class RegionFragmentDirections private constructor() {
    companion object {
        fun actionRegionFragmentToDateTimeFormatFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_regionFragment_to_dateTimeFormatFragment)

        fun actionRegionFragmentToCommunicationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_regionFragment_to_communicationFragment)

        fun actionRegionFragmentToDistanceUnitComposeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_regionFragment_to_distanceUnitComposeFragment)
    }
}
