/*
 * Carries ride matching settings in a request, with a Moshi adapter built for this class; optional
 * fields default to null, and role defaults to "passenger".
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RideSettingsRemoteRequest(
    val maxDetourMinutes: Int,
    val minSharedDurationPercentage: Int,
    val matchingOption: String? = null,
    val lightSequence: Boolean? = null,
    val acceptedGender: String? = null,
    val automaticShiftOnly: Boolean? = null,
    val matchingGroups: List<String>? = null,
    val claimsPayment: Boolean? = null,
    val offersPayment: Boolean? = null,
    val autoConfirm: Boolean? = null,
    val role: String = "passenger"
)
