/*
 * Moves the return ride's timing after or before midnight, depending on whether the option is
 * selected, using the ride type's own offset methods. The updated wizard is saved and returned.
 * With no return ride type, nothing is saved and NoOutwardsTripTimeSet comes back as a left.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripArrivalAfterMidnight.OnArrivalAfterMidnightParams

class OnReturnTripArrivalAfterMidnight(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnArrivalAfterMidnightParams>() {
    override suspend fun execute(params: OnArrivalAfterMidnightParams): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()
        val newRideType = when (params.isSelected) {
            true -> {
                wizard.returnRideType?.offsetAfterMidnight()
            }
            false -> wizard.returnRideType?.offsetBeforeMidnight()
        }
        // Both branches above use a safe call, so a missing return ride type ends up here as null
        // and leaves the repository untouched.
        return if (newRideType != null) {
            val newWizard = wizard.copy(returnRideType = newRideType)
            rideWizardRepository.setWizard(newWizard)
            right(newWizard)
        } else {
            left(Failure.RideWizardFailure.NoOutwardsTripTimeSet)
        }
    }

    class OnArrivalAfterMidnightParams(val isSelected: Boolean)
}
