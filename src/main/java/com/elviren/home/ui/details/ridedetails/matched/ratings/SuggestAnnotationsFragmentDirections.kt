/*
 * Gives the suggest-annotations screen its navigation actions, each returning the matching global
 * action from HomeFlowDirections with the same arguments. The private constructor leaves the
 * companion functions as the only entry points.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import androidx.navigation.NavDirections
import com.elviren.home.HomeFlowDirections

class SuggestAnnotationsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalToHomeFragment(): NavDirections = HomeFlowDirections.actionGlobalToHomeFragment()

    /**
     * The arguments pass through in the same order: match, ride, then clicked person.
     */
    fun actionGlobalPendingRatings(
      matchId: String,
      rideId: String,
      clickedPersonId: String,
    ): NavDirections =
        HomeFlowDirections.actionGlobalPendingRatings(
        matchId, rideId, clickedPersonId
        )

    fun actionGlobalMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalMapFragment(rideId)

    fun actionGlobalPassengerLiveLocationMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalPassengerLiveLocationMapFragment(rideId)
  }
}
