/*
 * Remote waypoint response holding a label, an address and a location.
 */
package com.elviren.basedata.remote.model

data class AlternativeWaypointRemoteResponse(
    val label: String,
    val address: AddressRemote2,
    val location: LocationRemote
)
