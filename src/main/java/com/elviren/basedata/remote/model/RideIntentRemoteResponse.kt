package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. A missing or null value for any non-nullable
 * property, such as intentId or role, fails parsing of the whole response.
 */
@JsonClass(generateAdapter = true)
data class RideIntentRemoteResponse(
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
    val autoConfirm: Boolean?,
    val decisions: List<RideDecisionRemote>?
) {

}
