/*
 * Gives the map screen its navigation actions by forwarding each call unchanged to the matching
 * global action of the home flow, so this screen defines no routes of its own.
 */
package com.elviren.home.ui.details.ridedetails.matched.map

import androidx.navigation.NavDirections

import com.elviren.home.HomeFlowDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class MapFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToHomeFragment(): NavDirections = HomeFlowDirections.actionGlobalToHomeFragment()

    fun actionGlobalPendingRatings(
      matchId: String,
      rideId: String,
      clickedPersonId: String
    ): NavDirections = HomeFlowDirections.actionGlobalPendingRatings(matchId, rideId, clickedPersonId)

    fun actionGlobalMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalMapFragment(rideId)

    fun actionGlobalPassengerLiveLocationMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalPassengerLiveLocationMapFragment(rideId)
  }
}
