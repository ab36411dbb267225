/*
 * Request body carrying a ride intent template together with its recurrence, with a JSON adapter
 * generated by Moshi.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * Only waypoints and autoConfirm are nullable; when Moshi reads this type, a missing or null value
 * for any other property makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class RideIntentTemplateWithRecurrenceRequest(
    val maxDetourMinutes: Int,
    val destination: UpdateStartEndPointRemote,
    val origin: UpdateStartEndPointRemote,
    val waypoints: List<WaypointRemoteRequest>?,
    val role: String,
    val userId: String,
    val car: CarEntity,
    val businessTrip: Boolean,
    val claimsPayment: Boolean,
    val offersPayment: Boolean,
    val onlyFemaleAccepted: Boolean,
    val recurringIntent: RecurrenceRemoteRequest,
    val recurringIntentId: String,
    val autoConfirm: Boolean?
)
