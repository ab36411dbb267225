/*
 * Describes a vehicle attached to a ride, as received from the server.
 */
package com.elviren.basedata.remote.model

data class VehicleInRideRemote(
    val imageURL: String,
    val name: String,
    val sign: String,
    val type: String,
    val vehicleId: String
)
