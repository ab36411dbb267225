/*
 * Sets the return ride's arrival to the given time of day and saves the updated wizard. Only the
 * arrival of the Single or Recurrence copy changes. A missing return ride type returns
 * NoOutwardsTripTimeSet as a left and saves nothing.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripArrivalTimeChanged.OnReturnTripArrivalTimeChangedParams
import java.time.LocalTime

class OnReturnTripArrivalTimeChanged(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnReturnTripArrivalTimeChangedParams>() {
    override suspend fun execute(params: OnReturnTripArrivalTimeChangedParams): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()
        // The !! uses below rely on this check, since the property is read again each time.
        return if (wizard.returnRideType != null) {
            // Without an arrival yet, the new time is applied to the departure day
            val arrivalTime =
                wizard.returnRideType!!.arrival?.with(params.time)
                    ?: wizard.returnRideType!!.departure.with(params.time)
            // The when needs the null branch to be exhaustive when it is used as an expression,
            // but the check above means that branch is never taken. For example, a departure at
            // 18:00 with no arrival and a new time of 21:30 gives an arrival at 21:30 on the
            // departure day.
            val newRideType = when (wizard.returnRideType) {
                is RideType.Single -> {
                    (wizard.returnRideType as RideType.Single).copy(arrival = arrivalTime)
                }
                is RideType.Recurrence -> {
                    (wizard.returnRideType as RideType.Recurrence).copy(arrival = arrivalTime)
                }
                null -> {
                    wizard.returnRideType
                }
            }
            val newWizard = wizard.copy(returnRideType = newRideType)
            rideWizardRepository.setWizard(newWizard)
            right(newWizard)
        } else {
            left(Failure.RideWizardFailure.NoOutwardsTripTimeSet)
        }
    }

    class OnReturnTripArrivalTimeChangedParams(val time: LocalTime)
}
