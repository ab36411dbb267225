/*
 * Tries to select a pool vehicle. It checks the stored wizard's return-trip state and role, and
 * only if that passes sets the choice to pool with two free seats and stores it.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.RideWizardRepository

class OnPoolVehicleSelected(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<Success, BaseUseCase.None>() {

    override suspend fun execute(params: BaseUseCase.None): Either<Failure.RideWizardFailure, Success> {
        val wizard = rideWizardRepository.getWizard()
        val validateChoiceResult = validatePoolVehicleChoice(wizard.returnTripState, wizard.role)

        // On Left nothing is written, so the stored wizard keeps its earlier vehicle choice.
        when (validateChoiceResult) {
            is Either.Right -> rideWizardRepository.setWizard(
                wizard.copy(
                    vehicleChoice = VehicleChoice.Pool,
                    freeSeats = 2,
                )
            )
            else -> {/* Do nothing */
            }
        }

        // Callers get the check's own result, either the specific failure or Success.
        return validateChoiceResult
    }
}
