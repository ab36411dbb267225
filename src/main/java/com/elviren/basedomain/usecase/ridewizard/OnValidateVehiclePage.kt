/*
 * Checks that the vehicle page of the stored wizard is complete, returning Success or a
 * ride-wizard failure that depends on the chosen vehicle kind.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnValidateVehiclePage(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<Success, BaseUseCase.None>() {

    override suspend fun execute(params: BaseUseCase.None): Either<Failure, Success> {
        val wizard = rideWizardRepository.getWizard()

        // An own vehicle passes only when one is actually selected. A null vehicle gives
        // NoOwnVehicleSelected.
        return when (val choice = wizard.vehicleChoice) {
            is VehicleChoice.Own ->
                choice.vehicle?.let { right(Success) }
                    ?: left(Failure.RideWizardFailure.NoOwnVehicleSelected)

            // For a pool vehicle, validatePoolVehicleChoice decides the result from the wizard's
            // return-trip state and role.
            VehicleChoice.Pool ->
                validatePoolVehicleChoice(wizard.returnTripState, wizard.role)

            is VehicleChoice.Rental ->
                if (choice.model.isNotEmpty()) {
                    right(Success)
                } else {
                    // A rental is rejected only when its model string is empty.
                    left(Failure.RideWizardFailure.RentalVehicleInvalidData)
                }
        }
    }

}
