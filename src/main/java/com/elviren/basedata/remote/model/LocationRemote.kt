package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Location

// Location
fun Location.fromDomainModel() = LocationRemote(latitude = this.lat, longitude = this.long)
/**
 * Inverse of fromDomainModel: latitude maps to lat and longitude to long.
 */
fun LocationRemote.toDomainModel() = Location(lat = latitude, long = longitude)
