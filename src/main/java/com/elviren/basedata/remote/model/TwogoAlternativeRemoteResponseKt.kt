/*
 * Converts remote alternative-ride responses into domain models and back into update requests.
 * Start, end and waypoint locations become domain values with coordinates, a street address, a
 * stop label and, for start and end, a local time. The main mapper sets an old ride intent beside
 * an alternative. It turns each non-null field of the changes block into a Change that holds the
 * old and new values, and each null field into NoChange. The reverse mapper copies an
 * alternative's fields into an UpdateRideIntentRemoteRequest.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.usecase.alternatives.AlternativeIntent
import com.elviren.basedomain.usecase.alternatives.AlternativeStartEnd
import com.elviren.basedomain.usecase.alternatives.AlternativeWaypoint
import com.elviren.basedomain.usecase.alternatives.DepartureTimeChange
import com.elviren.basedomain.usecase.alternatives.DestinationTimeChange
import com.elviren.basedomain.usecase.alternatives.MaxDetourChange
import com.elviren.basedomain.usecase.alternatives.RoleChange
import com.elviren.basedomain.usecase.alternatives.StartEndChange
import com.elviren.basedomain.usecase.alternatives.TwogoAlternative

/**
 * The single address value supplies both the street address and the stop label.
 */
fun AlternativeLocationRemote.toStartEndDomain(): AlternativeStartEnd =
    AlternativeStartEnd(
        coordinates = location.toDomainModel(),
        address = address.toStreetAddress(),
        name = address.toCorrectStopLabel(),
        time = dateTime.toLocalDateTime()
    )

/**
 * Works like the start and end mapping but sets no time.
 */
fun AlternativeWaypointRemoteResponse.toAlternativeWaypointDomain() =
    AlternativeWaypoint(
        coordinates = location.toDomainModel(),
        address = address.toStreetAddress(),
        name = address.toCorrectStopLabel()
    )

/**
 * Gives the old ride's ends the same domain shape as the alternative's, so that the mapper below
 * can compare them.
 */
fun StartEndPointRemoteResponse.toStartEndDomain(): AlternativeStartEnd =
    AlternativeStartEnd(
        coordinates = location.toDomainModel(),
        address = address.toStreetAddress(),
        name = address.toCorrectStopLabel(),
        time = dateTime.toLocalDateTime()
    )

fun TwogoAlternativesRemoteResponse.toDomainModel(
    oldRide: RideIntentRemoteResponse,
    alternativeId: String
): TwogoAlternative {
    val oldStart = oldRide.origin.toStartEndDomain()
    val oldEnd = oldRide.destination.toStartEndDomain()
    // The changes block only says whether each part changed, and the new values are always read
    // from alternative.
    val alternativeChanges = this.changes
    val alternativeOrigin = this.alternative.origin.toStartEndDomain()
    val alternativeDestination = this.alternative.destination.toStartEndDomain()

    val alternative = TwogoAlternative(
        id = alternativeId,
        newIntent = AlternativeIntent(
            role = this.alternative.role.toRole(),
            originComment = this.alternative.origin.comment.orEmpty(),
            arrivalComment = this.alternative.destination.comment.orEmpty(),
            start = alternativeOrigin,
            end = alternativeDestination,
            waypoints = this.alternative.waypoints?.map { it.toAlternativeWaypointDomain() } ?: emptyList()
        ),
        role = when (alternativeChanges.role) {
            // When the role changed, the new role is converted from changes.role rather than taken
            // from the alternative.
            null -> RoleChange.NoChange
            else -> RoleChange.Change(alternativeChanges.role.toRole())
        },
        departureChange = when (alternativeChanges.origin?.label) {
            // Only whether the label is present decides this case. A changed label on the same
            // street still gives a Change with two equal addresses.
            null -> StartEndChange.NoChange
            else -> StartEndChange.Change(oldStart.address, alternativeOrigin.address)
        },
        destinationChange = when (alternativeChanges.destination?.label) {
            null -> StartEndChange.NoChange
            else -> StartEndChange.Change(oldEnd.address, alternativeDestination.address)
        },
        maxDetourMinutes = when (alternativeChanges.maxDetourMinutes) {
            // A detour of 0 is not null, so it still counts as a Change.
            null -> MaxDetourChange.NoChange
            else -> MaxDetourChange.Change(alternativeChanges.maxDetourMinutes)
        },
        departureTimeChange = when (alternativeChanges.origin?.dateTime) {
            // Time changes depend only on dateTime, separately from the label check. A new time at
            // the same place therefore gives a time Change and a departure NoChange.
            null -> DepartureTimeChange.NoChange
            else -> DepartureTimeChange.Change(oldStart.time, alternativeOrigin.time)
        },
        destinationTimeChange = when (alternativeChanges.destination?.dateTime) {
            null -> DestinationTimeChange.NoChange
            else -> DestinationTimeChange.Change(oldEnd.time, alternativeDestination.time)
        }
    )

    return alternative
}

/**
 * Both labels are cleared, and each waypoint is sent with its location only.
 */
fun TwogoAlternativeRemoteResponse.toRideIntentRemoteRequest(): UpdateRideIntentRemoteRequest =
    UpdateRideIntentRemoteRequest(
        destination = UpdateStartEndPointRemote(
            comment = destination.comment,
            dateTime = destination.dateTime,
            label = null,
            location = destination.location
        ),
        origin = UpdateStartEndPointRemote(
            comment = origin.comment,
            dateTime = origin.dateTime,
            label = null,
            location = origin.location
        ),
        role = role,
        maxDetourMinutes = maxDetourMinutes,
        userId = userId,
        intentId = intentId,
        waypoints = waypoints?.map {
            WaypointRemoteRequest(
                location = it.location
            )
        },
        car = when (poolCarRequest) {
            // Without a pool-car flag no car type is sent, even when car details exist.
            null -> CarEntity(carType = null)
            true -> {
                // freeSeats falls back to 3 when car or its seat count is null.
                CarEntity(
                    carType = CarType.PoolCar(
                        poolcarrequest = true,
                        freeSeats = car?.freeSeats?.toInt() ?: 3
                    )
                )
            }
            false -> {
                // An own car takes its id and seats from car and uses the same fallback of 3
                // seats.
                CarEntity(
                    carType = CarType.OwnCar(
                        carId = car?.id ?: "",
                        freeSeats = car?.freeSeats?.toInt() ?: 3
                    )
                )
            }
        },
        businessTrip = businessTrip,
        onlyFemaleAccepted = onlyFemaleAccepted,
        claimsPayment = claimsPayment,
        offersPayment = offersPayment
    )
