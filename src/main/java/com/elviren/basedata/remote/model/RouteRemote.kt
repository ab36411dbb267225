/*
 * Carries one remote route record: its routeId, meters, secs, trafficSecs, shape64 string and
 * waypoint locations.
 */
package com.elviren.basedata.remote.model

data class RouteRemote(
    val meters: Int,
    val routeId: String,
    val secs: Int,
    val shape64: String,
    val trafficSecs: Int,
    val waypoints: List<LocationRemote>
)
