package com.elviren.basedomain.model.core

/**
 * Represents a class of all possible roles
 */
sealed class Role {

    object Driver : Role()

    object Passenger : Role()

    object DriverOrPassenger : Role()

    /**
     * Exhaustive over the sealed roles, so a new role needs its string here.
     */
    override fun toString(): String = when (this) {
        Driver -> "driver"
        DriverOrPassenger -> "driver_or_passenger"
        Passenger -> "passenger"
    }
}
