/*
 * Holds ride settings for Moshi-generated JSON reading. Only automaticShiftOnly may be null, and
 * no field has a default.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RideSettingsRemoteResponse(
    val maxDetourMinutes: Int,
    val minSharedDurationPercentage: Int,
    val matchingOption: String,
    val matchingGroups: List<String>,
    val lightSequence: Boolean,
    val acceptedGender: String,
    val automaticShiftOnly: Boolean?,
    val claimsPayment: Boolean,
    val offersPayment: Boolean,
    val autoConfirm: Boolean
)
