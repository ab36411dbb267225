/*
 * Lists the four global navigation actions available from the passengers screen. Each one forwards
 * its arguments unchanged to the matching HomeFlowDirections factory. The private constructor
 * leaves the companion object as the only way to use them.
 */
package com.elviren.home.ui.details.new_

import androidx.navigation.NavDirections
import com.elviren.home.HomeFlowDirections

class PassengersFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalToHomeFragment(): NavDirections =
        HomeFlowDirections.actionGlobalToHomeFragment()

    public fun actionGlobalPendingRatings(
      matchId: String,
      rideId: String,
      clickedPersonId: String
    ): NavDirections = HomeFlowDirections.actionGlobalPendingRatings(matchId, rideId, clickedPersonId)

    public fun actionGlobalMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalMapFragment(rideId)

    public fun actionGlobalPassengerLiveLocationMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalPassengerLiveLocationMapFragment(rideId)
  }
}
