/*
 * Replaces the wizard's vehicle choice with a rental that has the given model and number plate. It
 * reads the current wizard from the repository, stores the updated copy and returns it as a right,
 * never a left. An earlier choice of another kind, or no choice at all, is replaced by a fresh
 * rental.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.ridewizard.OnRentalVehicleChanged.OnRentalVehicleChangedParams

class OnRentalVehicleChanged(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnRentalVehicleChangedParams>() {
    override suspend fun execute(params: OnRentalVehicleChangedParams): Either<Failure, RideWizard> {
        val currentWizard = rideWizardRepository.getWizard()
        val newWizard = currentWizard.copy(
            vehicleChoice = currentWizard.vehicleChoice.copyOrNewRental(
                params.model,
                params.numberPlate
            )
        )
        // The wizard is saved before it is returned, so any use case that later calls getWizard
        // sees this rental.
        rideWizardRepository.setWizard(newWizard)
        return right(newWizard)
    }

    class OnRentalVehicleChangedParams(val model: String, val numberPlate: String)
}

// Keeps an existing rental choice as the base, otherwise starts a new one
private fun VehicleChoice?.copyOrNewRental(model: String, numberPlate: String): VehicleChoice.Rental =
    if (this is VehicleChoice.Rental) {
        // This copy uses positional arguments, so model and numberPlate fill the first two
        // constructor parameters and any other fields of the existing rental are kept.
        this.copy(model, numberPlate)
    } else {
        VehicleChoice.Rental(model, numberPlate)
    }
