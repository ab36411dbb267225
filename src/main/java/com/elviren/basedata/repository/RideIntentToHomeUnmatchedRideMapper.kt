/*
 * Converts a cached, still unmatched ride intent into the home-screen unmatched ride model,
 * choosing the variant by the intent's role string. Every variant gets the newly-created flag, the
 * recurrence flag, the start and end waypoints, and hasAlternatives set to false. Only
 * "driver_or_passenger" and "driver" intents carry parking and pool-car state. Only "driver"
 * intents also carry a matching status built from their decisions.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedata.remote.model.toEndWaypointDomainModel
import com.elviren.basedata.remote.model.toStartWaypointDomainModel
import com.elviren.basedata.remote.model.firstPassengerOption
import com.elviren.basedata.remote.model.toParkingSpace
import com.elviren.basedata.remote.model.toPoolCarState
import com.elviren.basedata.remote.model.toRideDecisionRequest
import com.elviren.basedomain.model.HomeRide
import com.elviren.basedomain.model.HomeRide.HomeUnmatchedRide.UnmatchedDriverOrPassengerRideSearch
import com.elviren.basedomain.model.HomeRide.HomeUnmatchedRide.UnmatchedDriverRideSearch
import com.elviren.basedomain.model.HomeRide.HomeUnmatchedRide.UnmatchedPassengerRideSearch
import com.elviren.basedomain.model.OptionalMatchingStatus

/**
 * Any role string other than the three handled ones throws IllegalStateException through error().
 */
internal fun RideIntentRemoteResponse.toHomeUnmatchedRide(
    newlyCreatedRides: List<String>,
): HomeRide.HomeUnmatchedRide {
    // A ride counts as recurring only when it carries a recurrence id.
    val isRecurring = this.recurringIntentId != null
    // Parking and pool-car state are computed for every role, but the "passenger" variant does not
    // use them.
    val parkingSpace = toParkingSpace()
    val poolCar = toPoolCarState()
    // The ride is newly created when its intentId appears in the given list of ids.
    val isNewlyCreated = newlyCreatedRides.any { it == this.intentId }

    // The string maps as written: "passenger" produces UnmatchedDriverRideSearch and "driver"
    // produces UnmatchedPassengerRideSearch.
    return when (role) {
        "driver_or_passenger" -> UnmatchedDriverOrPassengerRideSearch(
            isNewlyCreated = isNewlyCreated,
            parking = parkingSpace,
            poolCarState = poolCar,
            intentId = intentId,
            startPoint = origin.toStartWaypointDomainModel(),
            endPoint = destination.toEndWaypointDomainModel(),
            hasAlternatives = false,
            isRecurrence = isRecurring,
        )

        "passenger" -> UnmatchedDriverRideSearch(
            isNewlyCreated = isNewlyCreated,
            intentId = intentId,
            startPoint = origin.toStartWaypointDomainModel(),
            endPoint = destination.toEndWaypointDomainModel(),
            hasAlternatives = false,
            isRecurrence = isRecurring,
        )

        "driver" -> {
            // Decisions are grouped by the first passenger option's accepted flag: null counts as
            // pending, false as declined and true as accepted. A decision without a first
            // passenger option also yields null there, so it counts as pending.
            val rideDecisionsRequested = decisions
                ?.filter { it.firstPassengerOption()?.accepted == null }
                ?.toRideDecisionRequest()
            val rideDecisionsRejected = decisions
                ?.filter { it.firstPassengerOption()?.accepted == false }
                ?.toRideDecisionRequest()
            val rideDecisionsAccepted = decisions
                ?.filter { it.firstPassengerOption()?.accepted == true }
                ?.toRideDecisionRequest()
            // Auto-confirmed rides offer no manual matching decisions
            val optionalMatching = if (autoConfirm == true) {
                // Only autoConfirm == true makes the status Unavailable; false or null give
                // Available, with missing decision lists replaced by empty ones.
                OptionalMatchingStatus.Unavailable
            } else {
                OptionalMatchingStatus.Available(
                    pending = rideDecisionsRequested ?: emptyList(),
                    declined = rideDecisionsRejected ?: emptyList(),
                    accepted = rideDecisionsAccepted ?: emptyList(),
                )
            }

            UnmatchedPassengerRideSearch(
                isNewlyCreated = isNewlyCreated,
                parking = parkingSpace,
                poolCarState = poolCar,
                optionalMatchingStatus = optionalMatching,
                intentId = intentId,
                startPoint = origin.toStartWaypointDomainModel(),
                endPoint = destination.toEndWaypointDomainModel(),
                hasAlternatives = false,
                isRecurrence = isRecurring,
            )
        }

        else -> error("Invalid role $role")
    }
}
