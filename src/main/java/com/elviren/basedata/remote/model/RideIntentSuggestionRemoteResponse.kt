/*
 * Models one ride intent suggestion decoded from remote JSON: route endpoints, optional waypoints
 * and recurrence, payment flags and sequence links.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter; a missing or null value for a non-null property like intentId fails
 * parsing, while nullable ones may be absent.
 */
@JsonClass(generateAdapter = true)
data class RideIntentSuggestionRemoteResponse(
    val maxDetourMinutes: Int,
    val recurringRideIntent: RecurrenceRemoteResponse?,
    val destination: StartEndPointRemoteResponse,
    val origin: StartEndPointRemoteResponse,
    val waypoints: List<WaypointRemoteResponse>?,
    val role: String,
    val sequencePos: Int?,
    val userId: String?,
    val intentId: String,
    val claimsPayment: Boolean,
    val offersPayment: Boolean,
    val car: CarEntityResponse?,
    val sequenceId: String?,
    val poolCarRequest: Boolean?,
    val businessTrip: Boolean,
    val nextSequenceLeg: String?,
    val acceptedGender: String,
    val recurringIntentId: String?,
    val inviteUrl: String?,
    val parkingSpace: ParkingSpaceRemote?,
)
