/*
 * Request body for saving a user's vehicle; the engine type and image may be null.
 */
package com.elviren.basedata.remote.model

data class VehicleRemoteRequest(
    val description: String,
    val engineType: String?,
    val freeSeats: Int,
    val id: String,
    val image: String?,
    val isDefaultCar: Boolean,
    val licensePlate: String
)
