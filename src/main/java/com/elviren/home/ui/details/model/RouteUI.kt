/*
 * Converts domain routes and their stop locations into map-module models, passing the polyline
 * through unchanged.
 */
package com.elviren.home.ui.details.model

import com.elviren.basedomain.model.Route
import com.elviren.basedomain.model.core.Location
import com.elviren.maps.model.MapLocation
import com.elviren.maps.model.MapRoute

/**
 * Waypoints keep the same order as the route's stops.
 */
fun Route.toMapRoute() = MapRoute(
    waypoints = stops.map(Location::toMapLocation),
    polyline = polyline
)

fun Location.toMapLocation() = MapLocation(
    latitude = lat,
    longtitude = long
)
