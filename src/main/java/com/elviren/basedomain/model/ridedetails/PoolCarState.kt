/*
 * Models a ride's pool car as requested, assigned with a license plate, or absent.
 */
package com.elviren.basedomain.model.ridedetails

sealed class PoolCarState {
    data object Requested : PoolCarState()
    data class Assigned(val licensePlate: String) : PoolCarState()
    data object NoPoolCar : PoolCarState()
}
