/*
 * Moves the outwards ride's arrival one day forward or back when the user marks it as arriving
 * after midnight or not. The shifted outwards ride is then used to recompute the return ride, and
 * the result is saved and returned. The two extension functions below do the one-day shift for
 * either ride variant. If there is no outwards ride, the use case returns NoOutwardsTripTimeSet
 * and saves nothing.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnOutwardsTripArrivalAfterMidnight(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnOutwardsTripArrivalAfterMidnight.OnArrivalAfterMidnightParams>() {

    class OnArrivalAfterMidnightParams(val isSelected: Boolean)

    override suspend fun execute(params: OnArrivalAfterMidnightParams): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()
        /**
         * Each call shifts relative to the stored arrival, so an arrival at 00:30 on day 5 becomes
         * day 6 when selected and day 4 when deselected.
         */
        val arrivalAfterMidnight = if (params.isSelected) {
            wizard.outwardsRideType?.offsetAfterMidnight()
        } else {
            wizard.outwardsRideType?.offsetBeforeMidnight()
        } ?: return Failure.RideWizardFailure.NoOutwardsTripTimeSet.left()

        return wizard.copy(
            outwardsRideType = arrivalAfterMidnight,
            returnRideType = returnRideFromOutwardsRide(wizard.returnRideType, arrivalAfterMidnight)
        ).let {
            rideWizardRepository.setWizard(it)
            it.right()
        }
    }
}

/**
 * Keeps the ride variant and every other field and moves only the arrival date; a null arrival
 * stays null.
 */
fun RideType.offsetAfterMidnight(): RideType = when (this) {
    is RideType.Recurrence -> copy(arrival = arrival?.plusDays(1))
    is RideType.Single -> copy(arrival = arrival?.plusDays(1))
}

fun RideType.offsetBeforeMidnight(): RideType = when (this) {
    is RideType.Recurrence -> copy(arrival = arrival?.minusDays(1))
    is RideType.Single -> copy(arrival = arrival?.minusDays(1))
}
