/*
 * Holds one ride intent template decoded from a JSON response, bundling its recurrence, origin,
 * destination, optional waypoints, car, parking space and decisions into one immutable value.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at compile time. No property has a default, so non-nullable fields
 * such as role or recurringIntentId must be present and non-null in the JSON or parsing fails.
 * Nullable fields may be absent.
 */
@JsonClass(generateAdapter = true)
data class RideIntentTemplateWithRecurrenceResponse(
    val maxDetourMinutes: Int,
    val recurringIntent: RecurrenceRemoteResponse,
    val destination: StartEndPointRemoteResponse,
    val origin: StartEndPointRemoteResponse,
    val waypoints: List<WaypointRemoteResponse>?,
    val role: String,
    val userId: String?,
    val sequenceId: String?,
    val sequencePos: Int?,
    val nextSequenceLeg: String?,
    val car: CarEntityResponse?,
    val poolCarRequest: Boolean?,
    val claimsPayment : Boolean,
    val offersPayment : Boolean,
    val businessTrip : Boolean,
    val acceptedGender : String,
    val recurringIntentId : String,

    val autoConfirm: Boolean?,
    val parkingSpace: ParkingSpaceRemote?,
    val decisions: List<RideDecisionRemote>?
)
