package com.elviren.basedata.remote.model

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
     * Equality and hashing use id alone, so two responses with the same id are equal even if other
     * fields differ.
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
