/*
 * Lists the app-wide actions of the home flow that this screen can use. Each method passes its
 * arguments straight to HomeFlowDirections and returns that NavDirections. The private constructor
 * leaves the companion object as the only way in.
 */
package com.elviren.home.ui.details.ridedetails.matched.map

import androidx.navigation.NavDirections
import com.elviren.home.HomeFlowDirections

class PassengerLiveLocationMapFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToHomeFragment(): NavDirections =
        HomeFlowDirections.actionGlobalToHomeFragment()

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
