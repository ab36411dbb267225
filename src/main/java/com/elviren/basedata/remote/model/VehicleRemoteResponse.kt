/*
 * Maps server vehicle responses to domain vehicles, either wrapped with an engine type and default
 * flag or as the bare vehicle. A missing plate becomes an empty string, a missing default flag
 * becomes false, and the color is always empty.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.EngineType
import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.model.core.Vehicle

data class VehicleRemoteResponse(
    val description: String,
    val engineType: String?,
    val freeSeats: Int,
    val id: String,
    val imageURL: String,
    val isDefaultCar: Boolean?,
    val licensePlate: String?
) {
    /**
     * Two responses with the same id are equal even when their other fields differ, and hashCode
     * uses only the id to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleRemoteResponse) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}

fun VehicleRemoteResponse.toDomainModel() = UserVehicle(
    Vehicle(
        id = id,
        description = description,
        color = "",
        image = imageURL,
        licensePlate = licensePlate ?: "",
        seatsCount = freeSeats
    ),
    this.engineType.toEngineType(),
    isDefaultCar ?: false
)

fun VehicleRemoteResponse.toVehicleDomainModel() = Vehicle(
    id = id,
    description = description,
    color = "",
    image = imageURL,
    licensePlate = licensePlate ?: "",
    seatsCount = freeSeats
)

/**
 * Null reads as Other, so a NoInput sent as null comes back as Other. Any unlisted string throws
 * IllegalStateException through error.
 */
fun String?.toEngineType(): EngineType = when (this) {
    null -> EngineType.Other
    "gasoline" -> EngineType.Gasoline
    "diesel" -> EngineType.Diesel
    "hybrid" -> EngineType.Hybrid
    "electric" -> EngineType.Electric
    else -> error("Unknown engine type $this")
}
