package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time; by default, properties left null are omitted from
 * the written JSON.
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
