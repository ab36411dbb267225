/*
 * Toggles one weekday in the outward recurrence, removing it if present and adding it if not. It
 * then recomputes the return ride type from the new outward type with returnRideFromOutwardsRide
 * and stores both in one copy so they stay in step.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnRecurrenceWeekdaySelected(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnRecurrenceWeekdaySelected.OnRecurrenceWeekdaySelectedParams>() {

    override suspend fun execute(params: OnRecurrenceWeekdaySelectedParams): Either<Failure, RideWizard> {
        val rideWizard = rideWizardRepository.getWizard()
        // A Single ride type or a missing one passes through unchanged, so the weekday only
        // matters when a recurrence is set.
        val newOutwardsRideType = when (val rideType = rideWizard.outwardsRideType) {
            is RideType.Recurrence -> {
                // If days hold A and B, selecting B leaves only A, and selecting a third day C
                // adds it.
                val isAlreadySelected = rideType.days.contains(params.weekday)
                if (isAlreadySelected) {
                    val updatedDays = rideType.days.minus(params.weekday)
                    rideType.copy(days = updatedDays)
                } else {
                    val updatedDays = rideType.days.plus(params.weekday)
                    rideType.copy(days = updatedDays)
                }
            }
            is RideType.Single -> rideType
            null -> null
        }

        // This runs on every call, including when the outward type did not change.
        val newReturnRideType = returnRideFromOutwardsRide(
            rideWizard.returnRideType,
            newOutwardsRideType
        )
        val updatedRideWizard = rideWizard.copy(
            outwardsRideType = newOutwardsRideType,
            returnRideType = newReturnRideType
        )

        rideWizardRepository.setWizard(updatedRideWizard)
        return right(updatedRideWizard)
    }

    class OnRecurrenceWeekdaySelectedParams(val weekday: Weekday)
}
