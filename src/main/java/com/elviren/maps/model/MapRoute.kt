/*
 * Holds a route as its waypoints and one polyline string.
 */
package com.elviren.maps.model

data class MapRoute(val waypoints: List<MapLocation>, val polyline: String)
