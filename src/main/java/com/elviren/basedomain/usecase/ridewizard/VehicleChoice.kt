/*
 * Closed set of vehicle sources for a ride; Own may hold no vehicle, Pool holds nothing.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.model.core.Vehicle

sealed class VehicleChoice {
    data class Own(val vehicle: Vehicle?) : VehicleChoice()
    data object Pool : VehicleChoice()
    data class Rental(val model: String, val numPlate: String) : VehicleChoice()
}
