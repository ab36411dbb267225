/*
 * Holds the fields of a site-assignment response, and Moshi builds it through an adapter generated
 * from the annotation below.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * A non-nullable property with no default, such as userId, must be present in the JSON or parsing
 * fails. Only imageURL has a default.
 */
@JsonClass(generateAdapter = true)
data class AssignSiteResponse(
    val displayName: String,
    val firstName: String,
    val gender: String,
    val lastName: String,
    val logonName: String,
    val site: SiteRemote,
    val userId: String,
    val imageURL: String? = null,
    val sms: SMSRemote?,
    val rideSettings: RideSettingsRemoteResponse,
    val availableMatchingGroups: Map<String, String>,
    val follower: CommunityRemote?,
    val following: CommunityRemote?,
    val gamification: GamificationRemote,
    val b2cFree: Boolean,
    val properties: Map<String, String>?,
    val features: List<String>,
    val isSmoker: Boolean?,
    val profileText: String?,
    val allergies: String?
)
