/*
 * Builds a UserSettingsResponse from a UserInfoEntity. Names and email are always copied straight
 * across, while the flag and referral depend on customFields.
 */
@file:JvmName("UserSettingsResponseKt")

package com.elviren.authentication.model

import de.talvario.sdk.android.service.entity.UserInfo.UserInfoEntity

fun UserInfoEntity.toAuthModel(): UserSettingsResponse {
    // When there are no customFields, the flag defaults to true and the referral to an empty
    // string.
    return if (this.customFields == null) {
        UserSettingsResponse(
            firstStepsStatus = true,
            firstName = this.givenName,
            lastName = this.familyName,
            nickName = this.nickname,
            referral = "",
            email = this.email
        )
    } else {
        // The flag is parsed from the property's string form, so a missing key gives "null" and
        // therefore false. A missing token gives an empty referral.
        UserSettingsResponse(
            firstStepsStatus = "${customFields.additionalProperties.get("twogoRegistrationCompleted")}".toBoolean(),
            firstName = this.givenName,
            lastName = this.familyName,
            nickName = this.nickname,
            referral = this.customFields.additionalProperties.get("registrationToken")
                ?.toString() ?: "",
            email = this.email
        )
    }
}
