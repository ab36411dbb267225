/*
 * Flattens a user vehicle into a VehicleUI, using the description as brand and dropping the engine
 * type.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.UserVehicle

fun UserVehicle.toVehicleUI(): VehicleUI =
    VehicleUI(
        id = vehicle.id,
        brand = vehicle.description,
        plateNum = vehicle.licensePlate,
        seatCount = vehicle.seatsCount,
        imageUrl = vehicle.image,
        color = vehicle.color,
        isDefault = isDefault
    )
