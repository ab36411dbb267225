/*
 * Toggles whether a recurring return trip happens on the day after its listed weekdays, and saves
 * the result into the wizard. Selecting shifts each weekday one forward and the departure one day
 * later. Deselecting shifts both back, and the arrival keeps its gap to the departure. A single or
 * absent return ride type is stored unchanged.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.basedomain.model.ridewizard.next
import com.elviren.basedomain.model.ridewizard.previous
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnReturnTripNextDaySelected(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnReturnTripNextDaySelected.OnReturnTripNextDaySelectedParams>() {

    override suspend fun execute(params: OnReturnTripNextDaySelectedParams): Either<Failure, RideWizard> {
        val current = rideWizardRepository.getWizard()

        val currentReturnRideType = current.returnRideType

        val newTypeForScreen = when (currentReturnRideType) {
            is RideType.Recurrence -> {
                // Are we selecting the next day (from another day) or are we going to the current day (from the next day)?
                val days = if (params.isSelected) {
                    // Each shifted day list is resorted by index so it stays in index order.
                    currentReturnRideType.days.map(Weekday::next)
                        .sortedBy(Weekday::index)
                } else {
                    currentReturnRideType.days.map(Weekday::previous)
                        .sortedBy(Weekday::index)
                }
                // Times are shifted first by newArrivalKeepingTimeDifference, then isNextDay
                // records the new choice.
                currentReturnRideType.copy(days = days)
                    .newArrivalKeepingTimeDifference(params.isSelected)
                    .copy(isNextDay = params.isSelected)
            }
            null -> null
            is RideType.Single -> currentReturnRideType
        }

        val updated = current.copy(returnRideType = newTypeForScreen)
        rideWizardRepository.setWizard(updated)
        return updated.right()
    }

    class OnReturnTripNextDaySelectedParams(val isSelected: Boolean)
}
