/*
 * Request body carrying only the waypoint's location, with no address.
 */
package com.elviren.basedata.remote.model

data class WaypointRemoteRequest(
    val location : LocationRemote
)
