/*
 * Moshi request body for updating a ride intent: origin, destination, optional waypoints, detour
 * limit, role, car and nullable trip flags.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * The last three fields default to null, so callers can leave out the recurrence and auto-confirm
 * settings.
 */
@JsonClass(generateAdapter = true)
data class UpdateRideIntentRemoteRequest(
    val maxDetourMinutes: Int,
    val destination: UpdateStartEndPointRemote,
    val origin: UpdateStartEndPointRemote,
    val waypoints: List<WaypointRemoteRequest>?,
    val role: String,
    val userId: String?,
    val intentId: String?,
    val car: CarEntity,
    val businessTrip: Boolean?,
    val onlyFemaleAccepted: Boolean?,
    val claimsPayment: Boolean?,
    val offersPayment: Boolean?,
    val recurringIntent: RecurrenceRemoteRequest? = null,
    val recurringIntentId: String? = null,
    val autoConfirm: Boolean? = null
)
