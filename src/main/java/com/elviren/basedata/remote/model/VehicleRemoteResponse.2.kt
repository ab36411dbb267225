package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.EngineType
import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.model.core.Vehicle

/**
 * Reuses the Vehicle mapping of toVehicleDomainModel. A missing isDefaultCar counts as not the
 * default car.
 */
fun VehicleRemoteResponse.toDomainModel() = UserVehicle(
    Vehicle(
        id = id,
        description = description,
        iconUrl = "",
        imageUrl = imageURL,
        licensePlate = licensePlate ?: "",
        freeSeats = freeSeats
    ),
    this.engineType.toEngineType(),
    isDefaultCar ?: false
)

fun VehicleRemoteResponse.toVehicleDomainModel() = Vehicle(
    id = id,
    description = description,
    iconUrl = "",
    imageUrl = imageURL,
    licensePlate = licensePlate ?: "",
    freeSeats = freeSeats
)

/**
 * Matching is exact and case-sensitive. Null maps to Other, and any unlisted string throws
 * IllegalStateException.
 */
fun String?.toEngineType(): EngineType = when (this) {
    null -> EngineType.Other
    "gasoline" -> EngineType.Gasoline
    "diesel" -> EngineType.Diesel
    "hybrid" -> EngineType.Hybrid
    "electric" -> EngineType.Electric
    else -> error("Unknown engine type $this")
}
