package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.model.ridewizard.VehicleChoiceType

/**
 * Seats offered for the intent. Falls back to 1 when no vehicle is chosen or the own vehicle is
 * not set.
 */
fun freeSeats(intent: OneWayRideIntent): Int = when (val vehicleChoice = intent.vehicleChoice) {
    VehicleChoiceType.None -> 1
    is VehicleChoiceType.OwnVehicle -> vehicleChoice.vehicle?.seatsCount ?: 1
    is VehicleChoiceType.PoolVehicle -> vehicleChoice.numOfSeats
    is VehicleChoiceType.RentVehicle -> vehicleChoice.vehicle.seatsCount
}

fun vehicleChoice(intent: OneWayRideIntent): VehicleChoice = when (val vehicleChoice = intent.vehicleChoice) {
    // Having no vehicle choice maps to an own vehicle with none selected, not to a separate case.
    VehicleChoiceType.None -> VehicleChoice.Own(null)
    is VehicleChoiceType.OwnVehicle -> VehicleChoice.Own(vehicleChoice.vehicle)
    is VehicleChoiceType.PoolVehicle -> VehicleChoice.Pool
    is VehicleChoiceType.RentVehicle -> VehicleChoice.Rental(
        vehicleChoice.vehicle.description, vehicleChoice.vehicle.licensePlate
    )
}
