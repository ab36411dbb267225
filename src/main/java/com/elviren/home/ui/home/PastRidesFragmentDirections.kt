/*
 * Builds the navigation targets reachable from the past-rides screen. Two private data classes
 * each pair a navigation action id with a Bundle carrying the ride id, and the companion object's
 * factory functions return them typed only as NavDirections. The global actions are forwarded to
 * HomeFlowDirections, so callers reach every route from this screen through one class, which is
 * itself never instantiated.
 */
package com.elviren.home.ui.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elviren.home.HomeFlowDirections
import com.elviren.home.R

class PastRidesFragmentDirections private constructor() {
  private data class ActionPastRidesFragmentToPastUnmatchedRideDetailsFragment(
    val rideId: String = "-1"
  ) : NavDirections {
    /**
     * Action id for the unmatched-ride details route; the matching navigation graph entry must
     * exist under this id.
     */
    override val actionId: Int = R.id.action_pastRidesFragment_to_pastUnmatchedRideDetailsFragment

    /**
     * A new Bundle is built on every read, and the key "rideId" must equal the argument name the
     * destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("rideId", this.rideId)
        return result
      }
  }

  /**
   * Unlike the unmatched route, rideId has no default here, so a caller must always supply it.
   */
  private data class ActionPastRidesFragmentToMatchedFragment(
    val rideId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_pastRidesFragment_to_matchedFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("rideId", this.rideId)
        return result
      }
  }

  companion object {
    /**
     * The "-1" default mirrors the data class default, so calling with no argument still sends a
     * rideId of "-1".
     */
    public fun actionPastRidesFragmentToPastUnmatchedRideDetailsFragment(rideId: String = "-1"):
        NavDirections = ActionPastRidesFragmentToPastUnmatchedRideDetailsFragment(rideId)

    public fun actionPastRidesFragmentToMatchedFragment(rideId: String): NavDirections =
        ActionPastRidesFragmentToMatchedFragment(rideId)

    public fun actionGlobalToHomeFragment(): NavDirections =
        HomeFlowDirections.actionGlobalToHomeFragment()

    public fun actionGlobalPendingRatings(
      matchId: String,
      rideId: String,
      clickedPersonId: String
    ): NavDirections = HomeFlowDirections.actionGlobalPendingRatings(matchId, rideId,
        clickedPersonId)

    public fun actionGlobalMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalMapFragment(rideId)

    public fun actionGlobalPassengerLiveLocationMapFragment(rideId: String): NavDirections =
        HomeFlowDirections.actionGlobalPassengerLiveLocationMapFragment(rideId)
  }
}
