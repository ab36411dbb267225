/*
 * Provides NavDirections factories for the actions available from the pending ratings screen. Only
 * the suggest-annotations action is defined here, as an action without arguments. All the other
 * factories delegate to HomeFlowDirections, so their destination IDs and argument bundling come
 * from there. The private constructor means callers use only the companion functions.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.home.HomeFlowDirections
import com.elviren.home.R

class PendingRatingsFragmentDirections private constructor() {
  companion object {
    fun actionPendingRatingsFragmentToSuggestAnnotationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pendingRatingsFragment_to_suggestAnnotationsFragment)

    fun actionGlobalToHomeFragment(): NavDirections = HomeFlowDirections.actionGlobalToHomeFragment()

    /**
     * The three strings are forwarded by parameter name, so a change in parameter order in
     * HomeFlowDirections cannot silently swap the IDs.
     */
    fun actionGlobalPendingRatings(
      matchId: String,
      rideId: String,
      clickedPersonId: String,
    ): NavDirections = HomeFlowDirections.actionGlobalPendingRatings(matchId = matchId, rideId =
        rideId, clickedPersonId = clickedPersonId)

    fun actionGlobalMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalMapFragment(rideId)

    fun actionGlobalPassengerLiveLocationMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalPassengerLiveLocationMapFragment(rideId)
  }
}
