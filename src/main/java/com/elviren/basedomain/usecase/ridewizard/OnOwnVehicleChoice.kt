/*
 * Records that the user drives their own vehicle. It reads the stored wizard, sets the choice to
 * that vehicle and derives free seats from it, then writes the wizard back and returns the same
 * copy.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnOwnVehicleChoice(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnOwnVehicleChoice.OnOwnVehicleChoiceParams>() {

    override suspend fun execute(params: OnOwnVehicleChoiceParams): Either<Failure, RideWizard> {
        val rideWizard = rideWizardRepository.getWizard()
        // A null vehicle still yields an Own choice and falls back to one free seat, while a
        // vehicle with seatsCount 4 gives 4.
        val updatedWizard = rideWizard.copy(
            vehicleChoice = VehicleChoice.Own(params.vehicle),
            freeSeats = params.vehicle?.seatsCount ?: 1
        )
        rideWizardRepository.setWizard(updatedWizard)
        return right(updatedWizard)
    }

    data class OnOwnVehicleChoiceParams(val vehicle: Vehicle?)
}
