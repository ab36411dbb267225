/*
 * Builds NavDirections for moving away from the matched screen. One local action packs a ride id
 * into a bundle, and the other factories hand off to the global actions in HomeFlowDirections. The
 * private constructor leaves only the companion factories usable.
 */
package com.elviren.home.ui.details.new_

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elviren.home.HomeFlowDirections
import com.elviren.home.R

class MatchedFragmentDirections private constructor() {
  private data class ActionMatchedFragmentToPassengersFragment(
    val rideId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_matchedFragment_to_passengersFragment

    /**
     * As a getter, arguments builds a fresh Bundle on every read, with the ride id under "rideId",
     * the same key MatchedFragmentArgs uses.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("rideId", this.rideId)
        return result
      }
  }

  companion object {
    fun actionMatchedFragmentToPassengersFragment(rideId: String): NavDirections =
        ActionMatchedFragmentToPassengersFragment(rideId)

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
