/*
 * Latitude and longitude pair whose JSON keys are lat and lng, read and written by
 * PositionJsonAdapter.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Position(
    @Json(name = "lat")
    val lat: Double,
    @Json(name = "lng")
    val lng: Double
)
