package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Location
import com.squareup.moshi.JsonClass

/**
 * A coordinate pair as the backend sends and takes it; both values are required.
 */
@JsonClass(generateAdapter = true)
data class LocationRemote(
    val latitude: Double,
    val longitude: Double
)

// Location
fun Location.fromDomainModel() = LocationRemote(latitude = this.lat, longitude = this.long)
/**
 * Inverse of fromDomainModel: latitude maps to lat and longitude to long.
 */
fun LocationRemote.toDomainModel() = Location(lat = latitude, long = longitude)
