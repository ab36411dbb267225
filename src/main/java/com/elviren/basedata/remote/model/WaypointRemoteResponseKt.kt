/*
 * Maps waypoints between remote and domain models: a missing address becomes the address from
 * emptyAddress(), and requests send only the location.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.ridedetails.UnmatchedWaypoint
import com.elviren.basedomain.usecase.ridewizard.emptyAddress

fun WaypointRemoteResponse.toUnmatchedWaypoint(): UnmatchedWaypoint =
    UnmatchedWaypoint(streetAddress = address?.toStreetAddress() ?: emptyAddress().address, location = location.toDomainModel())

fun AddressWithLocation.toWaypointRemote(): WaypointRemoteRequest =
    WaypointRemoteRequest(location = location.fromDomainModel())
