/*
 * Builds the navigation actions that leave the ride type screen. Each function wraps one action id
 * in an ActionOnlyNavDirections, which carries no arguments, and the private constructor leaves
 * only the companion functions usable.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class RideTypeFragmentDirections private constructor() {
  companion object {
    fun actionRideTypeFragmentToSeriesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_rideTypeFragment_to_seriesFragment)

    fun actionRideTypeFragmentToSingleTripFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_rideTypeFragment_to_singleTripFragment)

    fun actionRideTypeFragmentToStopoverFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_rideTypeFragment_to_stopoverFragment)

    fun actionRideTypeFragmentToRoleFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_rideTypeFragment_to_roleFragment)
  }
}
