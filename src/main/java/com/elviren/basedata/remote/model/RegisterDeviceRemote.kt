/*
 * Identifies a device by id and type, serialized through a Moshi-generated adapter.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceRemote(
    val deviceId: String,
    val deviceType: String
)
