/*
 * Builds the server request for a user vehicle by flattening the nested vehicle fields and turning
 * the engine type into its lowercase server string.
 */
@file:JvmName("VehicleRemoteRequestKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.EngineType
import com.elviren.basedomain.model.UserVehicle

fun UserVehicle.toVehicleRemoteRequest(image: String?): VehicleRemoteRequest =
    VehicleRemoteRequest(
        description = vehicle.description,
        engineType = engineType.toRemoteString(),
        freeSeats = vehicle.seatsCount,
        id = vehicle.id,
        image = image,
        isDefaultCar = isDefault,
        licensePlate = vehicle.licensePlate
    )

fun EngineType.toRemoteString(): String? =
    when (this) {
        EngineType.Diesel -> "diesel"
        EngineType.Electric -> "electric"
        EngineType.Gasoline -> "gasoline"
        EngineType.Hybrid -> "hybrid"
        // Other and NoInput both send null, so the server receives the same value for either.
        EngineType.Other -> null
        EngineType.NoInput -> null
    }
