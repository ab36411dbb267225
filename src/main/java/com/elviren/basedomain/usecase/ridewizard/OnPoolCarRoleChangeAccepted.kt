/*
 * Handles acceptance of the role change that a pool car needs. It sets the role to
 * DriverOrPassenger and the choice to pool with two free seats, then persists and returns the
 * updated wizard.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnPoolCarRoleChangeAccepted(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, BaseUseCase.None>() {

    override suspend fun execute(params: BaseUseCase.None): Either<Failure, RideWizard> {
        // DriverOrPassenger is the only role that validatePoolVehicleChoice lets through.
        val updatedRideWizard = rideWizardRepository.getWizard().copy(
            role = Role.DriverOrPassenger,
            vehicleChoice = VehicleChoice.Pool,
            freeSeats = 2,
        )

        rideWizardRepository.setWizard(updatedRideWizard)
        return right(updatedRideWizard)
    }
}
