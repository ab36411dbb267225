/*
 * Moshi-serializable payload in which workAddress, image and sms may be null, while every other
 * field is required.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitializeFirstTimeUserRequest(
    val firstName: String,
    val lastName: String,
    val userId: String,
    val homeAddress: FirstStepsLocationRemote,
    val workAddress: FirstStepsLocationRemote?,
    val image: String?,
    val rideSettings: RideSettingsRemoteRequest,
    val siteToken: String,
    val sms: SMSRemote?
)
