/*
 * Holds the vehicle fields used for display and builds them from a domain Vehicle, mapping image
 * to pictureUrl, description to name, licensePlate to plateNum and seatsCount to seats.
 */
package com.elviren.home.ui.model

import com.elviren.basedomain.model.core.Vehicle

data class VehicleUI(val id: String,
                     val pictureUrl: String,
                     val name: String,
                     val color: String,
                     val plateNum: String,
                     val seats: Int)


fun Vehicle.toVehicleUI() = VehicleUI(
    id = id,
    pictureUrl = image,
    name = description,
    color = color,
    plateNum = licensePlate,
    seats = seatsCount
)
