/*
 * Holds a user and site payload that a Moshi-generated adapter decodes from JSON.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * Only imageURL and sms accept null or absence; any other missing field makes Moshi throw.
 */
@JsonClass(generateAdapter = true)
data class SetSiteResponse(
    val displayName: String,
    val firstName: String,
    val gender: String,
    val lastName: String,
    val logonName: String,
    val site: SiteRemote,
    val userId: String,
    val imageURL: String?,
    val sms: SMSRemote?,
    val rideSettings: RideSettingsRemoteResponse,
    val availableMatchingGroups: Map<String, String>,
    val gamification: GamificationRemote,
    val b2cFree: Boolean,
    val features: List<String>
)
