/*
 * Handles acceptance of the return-trip change that a pool car needs. It enables the return trip
 * and sets the choice to pool with two free seats, then persists and returns the wizard.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnPoolCarReturnTripChangeAccepted(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, BaseUseCase.None>() {

    override suspend fun execute(params: BaseUseCase.None): Either<Failure, RideWizard> {
        val rideWizard = rideWizardRepository.getWizard()
        // Enabling the return trip in the same copy lets the wizard pass the return-trip check in
        // validatePoolVehicleChoice.
        val updatedRideWizard = rideWizard.copy(
            returnTripState = ReturnTripState.Enabled,
            vehicleChoice = VehicleChoice.Pool,
            freeSeats = 2,
        )
        rideWizardRepository.setWizard(updatedRideWizard)
        return right(updatedRideWizard)
    }
}
