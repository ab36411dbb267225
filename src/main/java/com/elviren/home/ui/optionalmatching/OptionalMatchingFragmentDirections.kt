/*
 * Gives the optional matching screen the home flow's global navigation actions by passing each
 * call straight to HomeFlowDirections. The private constructor leaves the companion functions as
 * the only way in.
 */
package com.elviren.home.ui.optionalmatching

import androidx.navigation.NavDirections
import com.elviren.home.HomeFlowDirections

class OptionalMatchingFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToHomeFragment(): NavDirections =
        HomeFlowDirections.actionGlobalToHomeFragment()

    /**
     * The ids are forwarded unchanged and in the same order.
     */
    fun actionGlobalPendingRatings(
      matchId: String,
      rideId: String,
      clickedPersonId: String
    ): NavDirections = HomeFlowDirections.actionGlobalPendingRatings(matchId, rideId,
        clickedPersonId)

    fun actionGlobalMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalMapFragment(rideId)

    fun actionGlobalPassengerLiveLocationMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalPassengerLiveLocationMapFragment(rideId)
  }
}
