package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.alternatives.SharedRide
import com.elviren.basedomain.usecase.alternatives.SharedRideStartEnd

/**
 * Maps a community intent to the domain ride; missing origin or destination comments become empty
 * text rather than null.
 */
fun CommunityIntentRemote.toSharedRideDomain() = SharedRide(
    tripId = intentId,
    userRole = role.toRole(),
    userId = userId,
    offerText = origin.comment.orEmpty(),
    requestText = destination.comment.orEmpty(),
    origin = SharedRideStartEnd(
        location = origin.location.toDomainModel(),
        address = origin.address.toStreetAddress(),
        label = origin.label,
        time = origin.dateTime.toLocalDateTime(),
        negotiableTime = origin.comment.orEmpty(),
    ),
    destination = SharedRideStartEnd(
        location = destination.location.toDomainModel(),
        address = destination.address.toStreetAddress(),
        label = destination.label,
        time = destination.dateTime.toLocalDateTime(),
        negotiableTime = destination.comment.orEmpty(),
    ),
)

/**
 * Same mapping as for a community intent, but the suggestion gives no user, so userId is left
 * empty.
 */
fun RideIntentSuggestionRemoteResponse.toSharedRideDomain() = SharedRide(
    tripId = intentId,
    userRole = role.toRole(),
    userId = "",
    offerText = origin.comment.orEmpty(),
    requestText = destination.comment.orEmpty(),
    origin = SharedRideStartEnd(
        location = origin.location.toDomainModel(),
        address = origin.address.toStreetAddress(),
        label = origin.label,
        time = origin.dateTime.toLocalDateTime(),
        negotiableTime = origin.comment.orEmpty(),
    ),
    destination = SharedRideStartEnd(
        location = destination.location.toDomainModel(),
        address = destination.address.toStreetAddress(),
        label = destination.label,
        time = destination.dateTime.toLocalDateTime(),
        negotiableTime = destination.comment.orEmpty(),
    ),
)

/**
 * Builds a create request from a suggestion by copying start, end, waypoints and payment flags;
 * detour is sent in minutes only and no return trip is set.
 */
fun RideIntentSuggestionRemoteResponse.toRideIntentRequest(isAutoConfirm: Boolean) = CreateRideIntentRemoteRequest(
    businessTrip = businessTrip,
    maxDetourMinutes = maxDetourMinutes,
    maxDetourMeters = null,
    leg = LegRemote(
        car = when (poolCarRequest) {
            // A null pool flag sends no car at all.
            null -> CarEntity(null)
            // Pool cars fall back to 3 free seats when the car or its seat count is absent.
            true -> CarEntity(CarType.PoolCar(true, car?.freeSeats?.toInt() ?: 3))
            false -> CarEntity(car?.let {
                // Throws NumberFormatException when freeSeats is not a decimal integer.
                CarType.OwnCar(it.id, Integer.parseInt(it.freeSeats))
            })
        },
        start = CreateStartEndPointRemote(
            dateTime = origin.dateTime,
            comment = origin.comment,
            location = origin.location,
            label = origin.label,
            poiName = origin.poiName,
            address = origin.address
        ),
        end = CreateStartEndPointRemote(
            dateTime = destination.dateTime,
            comment = destination.comment,
            location = destination.location,
            label = destination.label,
            poiName = destination.poiName,
            address = destination.address
        ),
        waypoints = waypoints?.map {
            WaypointRemoteRequest(it.location)
        }
    ),
    recurrence = recurringRideIntent?.let {
        RecurrenceRemoteRequest(
            recurringEnd = it.recurringEnd,
            recurringStart = it.recurringStart,
            schedule = it.schedule
        )
    },
    returnTripDuration = null,
    role = role,
    intentId = intentId,
    userId = userId,
    claimsPayment = claimsPayment,
    offersPayment = offersPayment,
    isConfirmed = when (role.toRole()) {
        Role.Driver -> isAutoConfirm
        Role.Passenger, Role.DriverOrPassenger -> true
    }
)
