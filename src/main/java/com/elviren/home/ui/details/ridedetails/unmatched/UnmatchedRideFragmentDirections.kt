/*
 * Exposes the global navigation actions that can be taken from the unmatched ride screen. Each
 * function only passes its arguments on to the matching HomeFlowDirections function and returns
 * the NavDirections built there, so the routes and argument handling are defined in that class.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.navigation.NavDirections

import com.elviren.home.HomeFlowDirections

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * functions.
 */
class UnmatchedRideFragmentDirections private constructor() {
    companion object {
        public fun actionGlobalToHomeFragment(): NavDirections = HomeFlowDirections.actionGlobalToHomeFragment()

        /**
         * @param matchId argument
         * @param rideId argument
         * @param clickedPersonId argument
         */
        public fun actionGlobalPendingRatings(
            matchId: String,
            rideId: String,
            clickedPersonId: String,
        ): NavDirections = HomeFlowDirections.actionGlobalPendingRatings(matchId, rideId,
                clickedPersonId)

        /**
         * @param rideId argument
         */
        public fun actionGlobalMapFragment(rideId: String): NavDirections =
                HomeFlowDirections.actionGlobalMapFragment(rideId)

        /**
         * @param rideId argument
         */
        public fun actionGlobalPassengerLiveLocationMapFragment(rideId: String): NavDirections =
                HomeFlowDirections.actionGlobalPassengerLiveLocationMapFragment(rideId)
    }
}
