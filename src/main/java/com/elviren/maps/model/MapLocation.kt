/*
 * Converts coordinates between the app's MapLocation value and the HERE SDK GeoCoordinates type,
 * in both directions, copying latitude and longitude.
 */
package com.elviren.maps.model

import com.here.sdk.core.GeoCoordinates

data class MapLocation(val latitude: Double, val longtitude: Double)

fun MapLocation.toGeoCoordinates(): GeoCoordinates {
    return GeoCoordinates(this.latitude, this.longtitude)
}

fun GeoCoordinates.toMapLocation(): MapLocation {
    return MapLocation(this.latitude, this.longitude)
}
