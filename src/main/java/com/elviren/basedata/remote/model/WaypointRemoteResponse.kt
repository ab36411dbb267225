/*
 * Waypoint as received: optional label and address, required location.
 */
package com.elviren.basedata.remote.model

data class WaypointRemoteResponse(
    val label : String?,
    val address : AddressRemote2?,
    val location : LocationRemote
)
