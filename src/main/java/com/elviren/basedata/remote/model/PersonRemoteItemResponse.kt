package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time. Parsing fails when firstName, lastName, userId,
 * rideSettings, availableMatchingGroups or matchingGroupChoices is missing or null. A missing
 * imageURL becomes null.
 */
@JsonClass(generateAdapter = true)
data class PersonRemoteItemResponse(
        val displayName: String?,
        val firstName: String,
        val gender: String?,
        val lastName: String,
        val site: SiteRemote?,
        val userId: String,
        val imageURL: String? = null,
        val sms: SMSRemote?,
        val rideSettings: RideSettingsRemoteResponse,
        val availableMatchingGroups: Map<String, String>,
        val matchingGroupChoices: List<MatchingGroupChoiceRemote>,
        val follower: CommunityRemote?,
        val following: CommunityRemote?,
        val timeLocale: String?,
        val unitOfLengthLocale: String?,
        val gamification: GamificationRemote?,
        val locale: String?,
        val b2cFree: Boolean?,
        val properties: Map<String, String>?,
        val features: List<String>?,
        val payment: PaymentRemoteResponse?,
        val isSmoker: Boolean?,
        val profileText: String?,
        val allergies: String?
)
