/*
 * Gives the past unmatched ride screen the global actions to home, pending ratings, the ride map
 * and the passenger live location map. Each one passes its arguments unchanged to
 * HomeFlowDirections and returns that result.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.navigation.NavDirections
import com.elviren.home.HomeFlowDirections

class PastUnmatchedRideFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToHomeFragment(): NavDirections = HomeFlowDirections.actionGlobalToHomeFragment()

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
