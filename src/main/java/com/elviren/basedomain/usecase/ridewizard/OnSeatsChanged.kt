/*
 * Moves the wizard's free-seat count up or down by one, clamps it to a range that depends on the
 * vehicle choice, then saves and returns the updated wizard.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnSeatsChanged(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnSeatsChanged.OnSeatsChangedParams>() {

    companion object {
        private const val STEP = 1
        const val MIN_SEATS_DEFAULT = 1
        const val MIN_SEATS_POOLCAR = 2
        const val MAX_SEATS = 20
    }

    override suspend fun execute(params: OnSeatsChangedParams): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()
        var freeSeats = wizard.freeSeats
        if (params.increased) freeSeats += STEP else freeSeats -= STEP

        val newWizard = wizard.copy(
            freeSeats = if (wizard.vehicleChoice == VehicleChoice.Pool) {
                freeSeats.coerceIn(MIN_SEATS_POOLCAR..MAX_SEATS)
            } else {
                freeSeats.coerceIn(MIN_SEATS_DEFAULT..MAX_SEATS)
            }
        )
        rideWizardRepository.setWizard(newWizard)
        return right(newWizard)
    }

    class OnSeatsChangedParams(val increased: Boolean)
}
