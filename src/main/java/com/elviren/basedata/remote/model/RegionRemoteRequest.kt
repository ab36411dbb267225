/*
 * Holds a user's names, id, SMS data, ride settings and three locale strings for Moshi; the null
 * defaults let absent optional properties be left out of JSON.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionRemoteRequest(
    val displayName: String? = null,
    val firstName: String,
    val lastName: String? = null,
    val userId: String,
    val sms: SMSRemote?,
    val rideSettings: RideSettingsRemoteRequest,
    val timeLocale: String? = null,
    val unitOfLengthLocale: String? = null,
    val locale: String? = null
)
