/*
 * Builds the navigation directions for the home flow's global actions. Each companion factory
 * wraps its string arguments in a private data class that reports a fixed action id and packs
 * those strings into a Bundle on demand. Callers only ever see the NavDirections interface.
 */
package com.elviren.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means the class is never instantiated; only the companion factories are
 * used.
 */
class HomeFlowDirections private constructor() {
    private data class ActionGlobalPendingRatings(val matchId: String, val rideId: String, val clickedPersonId: String) : NavDirections {
        override val actionId: Int = R.id.action_global_pendingRatings

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments. The key strings are what the
                // receiving destination looks up, so a key must not be renamed here alone.
                val result : Bundle = Bundle()
                result.putString("matchId", this.matchId)
                result.putString("rideId", this.rideId)
                result.putString("clickedPersonId", this.clickedPersonId)
                return result
            }
    }

    /**
     * This class and the passenger live-location one both carry only rideId under the same key,
     * but they target different action ids.
     */
    private data class ActionGlobalMapFragment(val rideId: String) : NavDirections {
        override val actionId: Int = R.id.action_global_mapFragment

        override val arguments: Bundle
            get() {
                val result : Bundle = Bundle()
                result.putString("rideId", this.rideId)
                return result
            }
    }

    private data class ActionGlobalPassengerLiveLocationMapFragment(val rideId: String) : NavDirections {
        override val actionId: Int = R.id.action_global_passengerLiveLocationMapFragment

        override val arguments: Bundle
            get() {
                val result : Bundle = Bundle()
                result.putString("rideId", this.rideId)
                return result
            }
    }

    companion object {
        public fun actionGlobalPendingRatings(
            matchId: String,
            rideId: String,
            clickedPersonId: String
        ): NavDirections = ActionGlobalPendingRatings(matchId, rideId, clickedPersonId)

        /**
         * This action takes no arguments, so the library's ActionOnlyNavDirections is enough and
         * no private class is needed.
         */
        public fun actionGlobalToHomeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_to_homeFragment)

        public fun actionGlobalMapFragment(rideId: String): NavDirections =
                ActionGlobalMapFragment(rideId)

        public fun actionGlobalPassengerLiveLocationMapFragment(rideId: String): NavDirections =
                ActionGlobalPassengerLiveLocationMapFragment(rideId)
    }
}
