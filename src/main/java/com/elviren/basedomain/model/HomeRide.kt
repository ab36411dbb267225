/*
 * Models the states a ride can be in as a closed sealed hierarchy, so a `when` over HomeRide used
 * as an expression must cover every concrete case. Every ride exposes an intent id, start and end
 * waypoints and a recurrence flag. Matched rides add a match id, occupants, pending ratings, ride
 * info and a missed-messages state. Unmatched searches add a newly-created flag and an
 * alternatives flag, and differ in which parking, pool car and matching-status data they hold.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState

sealed class HomeRide {
    abstract val intentId: String
    abstract val startPoint: Waypoint.StartPoint
    abstract val endPoint: Waypoint.EndPoint
    abstract val isRecurrence: Boolean

    /**
     * Subclasses redeclare these open properties with `override val` and also pass the same values
     * to this constructor, so reads go to the subclass's fields and the base copies only mirror
     * them.
     */
    sealed class MatchedRide(
        open val matchId: String,
        open val hasMissedMessages: MatchedRideMissedMessages,
        override val intentId: String,
        override val startPoint: Waypoint.StartPoint,
        override val endPoint: Waypoint.EndPoint
    ) : HomeRide() {
        /**
         * Abstract here, so only the two concrete data classes store occupants and ride info, and
         * they include them in equals, hashCode and copy.
         */
        abstract val driver: Occupant.Driver
        abstract val passengers: List<Occupant.Passenger>
        abstract val pendingRatings: List<Occupant>
        abstract val rideInfo: RideInfo

        /**
         * The driver variant is the only matched ride that also holds parking, pool car and
         * optional matching status. hasMissedMessages defaults to Unknown when a caller omits it.
         */
        data class DriverMatchedRide(
            val parking: ParkingState,
            val poolCarState: PoolCarState,
            val optionalMatchingStatus: OptionalMatchingStatus,
            override val matchId: String,
            override val intentId: String,
            override val startPoint: Waypoint.StartPoint,
            override val endPoint: Waypoint.EndPoint,
            override val driver: Occupant.Driver,
            override val passengers: List<Occupant.Passenger>,
            override val pendingRatings: List<Occupant>,
            override val rideInfo: RideInfo,
            override val isRecurrence: Boolean,
            override val hasMissedMessages: MatchedRideMissedMessages = MatchedRideMissedMessages.Unknown,
        ) : MatchedRide(matchId, hasMissedMessages, intentId, startPoint, endPoint)

        /**
         * Same shape as the driver variant without parking, pool car or matching status, so code
         * that needs those must check for DriverMatchedRide first.
         */
        data class PassengerMatchedRide(
            override val matchId: String,
            override val intentId: String,
            override val startPoint: Waypoint.StartPoint,
            override val endPoint: Waypoint.EndPoint,
            override val driver: Occupant.Driver,
            override val passengers: List<Occupant.Passenger>,
            override val pendingRatings: List<Occupant>,
            override val rideInfo: RideInfo,
            override val isRecurrence: Boolean,
            override val hasMissedMessages: MatchedRideMissedMessages = MatchedRideMissedMessages.Unknown,
        ) : MatchedRide(matchId, hasMissedMessages, intentId, startPoint, endPoint)
    }

    /**
     * Unmatched rides have no match id, driver or passengers, so code reading occupants must first
     * narrow the type to MatchedRide.
     */
    sealed class HomeUnmatchedRide : HomeRide() {
        abstract val isNewlyCreated: Boolean
        abstract override val startPoint: Waypoint.StartPoint
        abstract override val endPoint: Waypoint.EndPoint
        abstract val hasAlternatives: Boolean


        /**
         * Only this unmatched variant holds optionalMatchingStatus. The next variant keeps parking
         * and pool car without it, and the driver-only search holds neither.
         */
        data class UnmatchedPassengerRideSearch(
            override val isNewlyCreated: Boolean,
            val parking: ParkingState,
            val poolCarState: PoolCarState,
            val optionalMatchingStatus: OptionalMatchingStatus,
            override val intentId: String,
            override val startPoint: Waypoint.StartPoint,
            override val endPoint: Waypoint.EndPoint,
            override val hasAlternatives: Boolean,
            override val isRecurrence: Boolean,
        ) : HomeUnmatchedRide()

        data class UnmatchedDriverOrPassengerRideSearch(
            override val isNewlyCreated: Boolean,
            val parking: ParkingState,
            val poolCarState: PoolCarState,
            override val intentId: String,
            override val startPoint: Waypoint.StartPoint,
            override val endPoint: Waypoint.EndPoint,
            override val hasAlternatives: Boolean,
            override val isRecurrence: Boolean,
        ) : HomeUnmatchedRide()

        data class UnmatchedDriverRideSearch(
            override val isNewlyCreated: Boolean,
            override val intentId: String,
            override val startPoint: Waypoint.StartPoint,
            override val endPoint: Waypoint.EndPoint,
            override val hasAlternatives: Boolean,
            override val isRecurrence: Boolean,
        ) : HomeUnmatchedRide()
    }
}
