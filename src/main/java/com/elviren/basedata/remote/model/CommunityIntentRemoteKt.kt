/*
 * Converts remote ride-intent payloads into the domain SharedRide and back into a create request.
 * Both SharedRide mappers copy the origin into start and the destination into end, turning
 * location, address and time into domain types through conversion helpers. toRideIntentRequest
 * rebuilds a suggestion as an outward-only CreateRideIntentRemoteRequest, passing the raw remote
 * fields through unchanged.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.alternatives.SharedRide
import com.elviren.basedomain.usecase.alternatives.SharedRideStartEnd

/**
 * Each comment is written twice, once on the ride (originComment, arrivalComment) and once on its
 * start or end point; a null comment becomes an empty string.
 */
fun CommunityIntentRemote.toSharedRideDomain() = SharedRide(
    id = intentId,
    roleOfSeeker = role.toRole(),
    seekerUserId = userId,
    originComment = origin.comment.orEmpty(),
    arrivalComment = destination.comment.orEmpty(),
    start = SharedRideStartEnd(
        coordinates = origin.location.toDomainModel(),
        address = origin.address.toStreetAddress(),
        name = origin.label,
        time = origin.dateTime.toLocalDateTime(),
        comment = origin.comment.orEmpty(),
    ),
    end = SharedRideStartEnd(
        coordinates = destination.location.toDomainModel(),
        address = destination.address.toStreetAddress(),
        name = destination.label,
        time = destination.dateTime.toLocalDateTime(),
        comment = destination.comment.orEmpty(),
    ),
)

/**
 * Same mapping as the community intent, except that this response type supplies no user id, so
 * seekerUserId is left blank.
 */
fun RideIntentSuggestionRemoteResponse.toSharedRideDomain() = SharedRide(
    id = intentId,
    roleOfSeeker = role.toRole(),
    seekerUserId = "",
    originComment = origin.comment.orEmpty(),
    arrivalComment = destination.comment.orEmpty(),
    start = SharedRideStartEnd(
        coordinates = origin.location.toDomainModel(),
        address = origin.address.toStreetAddress(),
        name = origin.label,
        time = origin.dateTime.toLocalDateTime(),
        comment = origin.comment.orEmpty(),
    ),
    end = SharedRideStartEnd(
        coordinates = destination.location.toDomainModel(),
        address = destination.address.toStreetAddress(),
        name = destination.label,
        time = destination.dateTime.toLocalDateTime(),
        comment = destination.comment.orEmpty(),
    ),
)

/**
 * Sends no return trip and no onlyFemaleAccepted preference; isAutoConfirm matters only when the
 * role is Driver.
 */
fun RideIntentSuggestionRemoteResponse.toRideIntentRequest(isAutoConfirm: Boolean) = CreateRideIntentRemoteRequest(
    businessTrip = businessTrip,
    maxDetourMinutes = maxDetourMinutes,
    onlyFemaleAccepted = null,
    outward = LegRemote(
        car = when (poolCarRequest) {
            // A null pool flag is mapped like an own car.
            // Pool cars fall back to 3 free seats when the car or its seat count is absent.
            true -> CarEntity(CarType.PoolCar(true, car?.freeSeats?.toInt() ?: 3))
            // A present car becomes an own car with its id, and an absent car gives
            // CarEntity(null).
            false, null -> CarEntity(car?.let {
                // parseInt throws NumberFormatException when freeSeats is not a plain integer, for
                // example "2 seats".
                CarType.OwnCar(it.id, Integer.parseInt(it.freeSeats))
            })
        },
        origin = CreateStartEndPointRemote(
            dateTime = origin.dateTime,
            comment = origin.comment,
            location = origin.location,
            label = origin.label,
            poiName = origin.poiName,
            address = origin.address
        ),
        destination = CreateStartEndPointRemote(
            dateTime = destination.dateTime,
            comment = destination.comment,
            location = destination.location,
            label = destination.label,
            poiName = destination.poiName,
            address = destination.address
        ),
        waypoints = waypoints?.map {
            // Only each waypoint's location is carried over, and a null list stays null.
            WaypointRemoteRequest(it.location)
        }
    ),
    recurringIntent = recurringRideIntent?.let {
        // The recurrence is copied only when the suggestion has one; otherwise recurringIntent
        // stays null.
        RecurrenceRemoteRequest(
            recurringEnd = it.recurringEnd,
            recurringStart = it.recurringStart,
            schedule = it.schedule
        )
    },
    returnTrip = null,
    role = role,
    intentId = intentId,
    userId = userId,
    claimsPayment = claimsPayment,
    offersPayment = offersPayment,
    autoConfirm = when (role.toRole()) {
        // Example: a Driver with isAutoConfirm = false sends autoConfirm = false, while a
        // Passenger always sends true.
        Role.Driver -> isAutoConfirm
        Role.Passenger, Role.DriverOrPassenger -> true
    }
)
