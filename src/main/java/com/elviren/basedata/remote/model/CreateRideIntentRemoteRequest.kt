/*
 * Defines the JSON body for creating a ride intent and turns an existing ride intent response back
 * into such a body. The extension function rebuilds only the outward leg: it chooses the car,
 * copies the origin, destination and stop-over locations, and carries over the recurrence.
 * `toRole` maps wire role strings to the domain `Role`.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Role
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time; by default, properties left null are omitted from
 * the written JSON.
 * The generated adapter hard-codes mask bits 1 and 6 for the two parameters with defaults.
 * Reordering parameters or adding defaults needs the adapter regenerated.
 */
@JsonClass(generateAdapter = true)
data class CreateRideIntentRemoteRequest(
    val businessTrip: Boolean,
    val exclusivelyTravelWith: String? = null,
    val maxDetourMinutes: Int,
    val onlyFemaleAccepted: Boolean?,
    val outward: LegRemote,
    val recurringIntent: RecurrenceRemoteRequest?,
    val recurringIntentId: String? = null,
    val returnTrip: LegRemote?,
    val role: String,
    val intentId: String?,
    val userId: String?,
    val claimsPayment: Boolean,
    val offersPayment: Boolean,
    val autoConfirm: Boolean?
)

/**
 * Matches exact, case-sensitive strings only; any other value, such as "Driver", throws an
 * IllegalStateException through `error`.
 */
fun String.toRole(): Role =
    when (this) {
        "driver_or_passenger" -> Role.DriverOrPassenger
        "driver" -> Role.Driver
        "passenger" -> Role.Passenger
        else -> error("Unknown role $this")
    }

/**
 * Always sends `onlyFemaleAccepted` and `returnTrip` as null. `exclusivelyTravelWith` and
 * `recurringIntentId` stay at their null defaults, so the response's return leg and those settings
 * are not carried over.
 */
fun RideIntentRemoteResponse.toRideIntentRequest(): CreateRideIntentRemoteRequest {
    // Null waypoints stay null rather than becoming an empty list; only each waypoint's location
    // is kept.
    val stopOvers =
        waypoints?.map {
            WaypointRemoteRequest(
                location = it.location,
            )
        }
    // A missing pool-car flag counts as false, so the own-car branch is taken.
    val usePoolCar = poolCarRequest ?: false

    val carEntity =
        if (usePoolCar) {
            // For example, a car with freeSeats 4 gives 4; with no car or no freeSeats the
            // capacity falls back to 3.
            val capacity = this.car?.freeSeats?.toInt() ?: 3
            CarEntity(carType = CarType.PoolCar(poolcarrequest = true, freeSeats = capacity))
        } else {
            // With no pool car and no car, the leg gets a `CarEntity` whose carType is null.
            this.car?.let { car ->
                val capacity = car.freeSeats.toInt()
                CarEntity(carType = CarType.OwnCar(carId = car.id, freeSeats = capacity))
            } ?: CarEntity(carType = null)
        }

    return CreateRideIntentRemoteRequest(
        businessTrip = this@toRideIntentRequest.businessTrip,
        maxDetourMinutes = maxDetourMinutes,
        onlyFemaleAccepted = null,
        outward =
            LegRemote(
                car = carEntity,
                destination =
                    CreateStartEndPointRemote(
                        comment = destination.comment,
                        poiName = destination.poiName,
                        dateTime = destination.dateTime,
                        label = this.destination.label,
                        address = destination.address,
                        location = destination.location,
                    ),
                origin =
                    CreateStartEndPointRemote(
                        comment = origin.comment,
                        poiName = origin.poiName,
                        dateTime = origin.dateTime,
                        label = origin.label,
                        address = origin.address,
                        location = origin.location,
                    ),
                waypoints = stopOvers,
            ),
        recurringIntent =
            recurringRideIntent?.let {
                // Built only when the response has a recurring intent; otherwise `recurringIntent`
                // is null.
                RecurrenceRemoteRequest(
                    recurringEnd = it.recurringEnd,
                    recurringStart = it.recurringStart,
                    schedule = it.schedule,
                )
            },
        returnTrip = null,
        role = role,
        intentId = intentId,
        userId = userId,
        claimsPayment = claimsPayment,
        offersPayment = offersPayment,
        autoConfirm = autoConfirm,
    )
}
