/*
 * Holds one ride intent as a JSON request body: route endpoints, optional waypoints and
 * recurrence, role, and payment and car options.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this class's JSON adapter at compile time, so no reflection is
 * needed; by default Moshi omits null-valued properties when writing.
 */
@JsonClass(generateAdapter = true)
data class RideIntentRemoteRequest(
    val maxDetourMinutes: Int,
    val recurringRideIntent: RecurrenceRemoteRequest?,
    val destination: CreateStartEndPointRemote,
    val origin: CreateStartEndPointRemote,
    val waypoints: List<WaypointRemoteResponse>?,
    val role: String,
    val sequencePos: Int?,
    val userId: String?,
    val intentId: String,
    val claimsPayment: Boolean,
    val offersPayment: Boolean,
    val car: CarEntityResponse?,
    val sequenceId: String?,
    val poolCarRequest: Boolean,
    val businessTrip: Boolean,
    val nextSequenceLeg: String?,
    val acceptedGender: String,
    val recurringIntentId: String?,
    val parkingSpace: ParkingSpaceRemote?,
    val autoConfirm: Boolean?
)
