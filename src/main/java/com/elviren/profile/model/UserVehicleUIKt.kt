/*
 * Converts a user vehicle between its nested domain form and the flat UI form, and the two
 * functions undo each other field by field.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.model.core.Vehicle

/**
 * Renames fields: licensePlate becomes numPlate, description becomes model, and seatsCount becomes
 * seatCount.
 */
fun UserVehicle.fromDomainModel(): UserVehicleUI =
    UserVehicleUI(
        id = vehicle.id,
        image = vehicle.image,
        numPlate = vehicle.licensePlate,
        seatCount = vehicle.seatsCount,
        model = vehicle.description,
        color = vehicle.color,
        isDefault = isDefault,
        engineType = engineType
    )

fun UserVehicleUI.toDomainModel(): UserVehicle =
    UserVehicle(
        vehicle = Vehicle(
            id = id,
            description = model,
            color = color,
            image = image,
            licensePlate = numPlate,
            seatsCount = seatCount
        ),
        engineType = engineType,
        isDefault = isDefault
    )
