/*
 * The vehicle choice: none, an own vehicle that may still be unset, a pool vehicle with two seats
 * unless given, or a rental that needs a vehicle.
 */
package com.elviren.basedomain.model.ridewizard

import com.elviren.basedomain.model.core.Vehicle

sealed class VehicleChoiceType {
    object None : VehicleChoiceType()
    data class OwnVehicle(val vehicle: Vehicle?) : VehicleChoiceType()
    data class PoolVehicle(val numOfSeats: Int = 2) : VehicleChoiceType()
    data class RentVehicle(val vehicle: Vehicle) : VehicleChoiceType()
}
