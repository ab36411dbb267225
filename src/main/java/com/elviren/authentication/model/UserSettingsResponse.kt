/*
 * Data holder for user settings: first-steps flag, optional names and referral, and non-null
 * email.
 */
package com.elviren.authentication.model

data class UserSettingsResponse(
    val firstStepsStatus: Boolean,
    val firstName: String?,
    val lastName: String?,
    val nickName: String?,
    val referral: String?,
    val email: String
)
