/*
 * Holds one parking space decoded from JSON; only comment may be null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParkingSpaceRemote(
    val parkingSpaceId: String,
    val location: String,
    val comment: String?,
    val label: String
)
