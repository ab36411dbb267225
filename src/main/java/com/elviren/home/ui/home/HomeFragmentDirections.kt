/*
 * Builds the NavDirections objects that move the user away from the home screen, and callers get
 * them only through the companion's factory functions. Actions that carry an id wrap it in a
 * private data class, whose arguments getter packs the id into a new Bundle on every access.
 * Actions without arguments use ActionOnlyNavDirections, and global actions are forwarded to
 * HomeFlowDirections.
 */
package com.elviren.home.ui.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.home.HomeFlowDirections
import com.elviren.home.R

/**
 * The private constructor means this class is never instantiated, so the companion functions are
 * the only entry point.
 */
public class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToUnmatchedRideDetailsFragment(
    public val rideId: String = "-1"
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_homeFragment_to_unmatchedRideDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This key must match the argument name the destination reads, or the destination will not
        // find the id.
        result.putString("rideId", this.rideId)
        return result
      }
  }

  private data class ActionHomeFragmentToOptionalMatchingFragment(
    public val intentId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_optionalMatchingFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("intentId", this.intentId)
        return result
      }
  }

  private data class ActionHomeFragmentToMatchedFragment(
    public val rideId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_matchedFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("rideId", this.rideId)
        return result
      }
  }

  public companion object {
    public fun actionHomeFragmentToPastRidesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_pastRidesFragment)

    /**
     * Calling actionHomeFragmentToUnmatchedRideDetailsFragment() with no argument navigates with
     * rideId "-1".
     */
    public fun actionHomeFragmentToUnmatchedRideDetailsFragment(rideId: String = "-1"):
        NavDirections = ActionHomeFragmentToUnmatchedRideDetailsFragment(rideId)

    public fun actionHomeFragmentToOptionalMatchingFragment(intentId: String): NavDirections =
        ActionHomeFragmentToOptionalMatchingFragment(intentId)

    public fun actionHomeFragmentToMatchedFragment(rideId: String): NavDirections =
        ActionHomeFragmentToMatchedFragment(rideId)

    /**
     * Global actions delegate to HomeFlowDirections, so the ids and arguments are the same as when
     * other screens in the flow trigger them.
     */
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
