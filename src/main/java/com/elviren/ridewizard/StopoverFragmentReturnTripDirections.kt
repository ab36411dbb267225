/*
 * Navigation actions out of the return-trip stopover step, leading to the return trip, single
 * return ride or return trip series screens. Each is an action id with no arguments, and the
 * private constructor leaves only the companion functions usable.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class StopoverFragmentReturnTripDirections private constructor() {
  public companion object {
    public fun actionStopoverFragmentReturnTripToReturnTripFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stopoverFragmentReturnTrip_to_returnTripFragment)

    public fun actionStopoverFragmentReturnTripToReturnRideSingleTripFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stopoverFragmentReturnTrip_to_returnRideSingleTripFragment)

    public fun actionStopoverFragmentReturnTripToReturnTripSeriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stopoverFragmentReturnTrip_to_returnTripSeriesFragment)
  }
}
