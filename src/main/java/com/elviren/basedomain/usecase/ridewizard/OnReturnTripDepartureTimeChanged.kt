/*
 * Changes the return ride's departure time of day and keeps its date. The arrival is shifted so
 * the ride keeps its length, and either ride type variant is rebuilt with the new departure and
 * arrival. The wizard is then saved and returned as a right. Without a return ride type,
 * NoOutwardsTripTimeSet is returned as a left and nothing is saved.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripDepartureTimeChanged.OnReturnTripDepartureTimeChangedParams
import java.time.Duration
import java.time.LocalTime

class OnReturnTripDepartureTimeChanged(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnReturnTripDepartureTimeChangedParams>() {
    override suspend fun execute(params: OnReturnTripDepartureTimeChangedParams): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()
        return if (wizard.returnRideType != null) {
            // The arrival moves along with the departure so the ride duration stays the same; a
            // missing arrival stays missing.
            val duration = wizard.returnRideType!!.arrival?.let {
                // abs() keeps the length positive even when the stored arrival comes before the
                // departure, and that length is then added after the new departure.
                Duration.between(
                    wizard.returnRideType!!.departure,
                    it
                ).abs()
            }
            // Example: a departure moved from 08:00 to 23:00 with a 2h duration gives an arrival
            // at 01:00, because plus() rolls the date forward.
            val departureTime = wizard.returnRideType!!.departure.with(params.time)
            val arrivalTime = duration?.let { departureTime.plus(it) }
            // The check above means the null branch is never taken, but the when needs it to be
            // exhaustive when it is used as an expression.
            val newRideType = when (wizard.returnRideType) {
                is RideType.Single -> {
                    (wizard.returnRideType as RideType.Single).copy(
                        departure = departureTime,
                        arrival = arrivalTime
                    )
                }
                is RideType.Recurrence -> {
                    (wizard.returnRideType as RideType.Recurrence).copy(
                        departure = departureTime,
                        arrival = arrivalTime
                    )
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

    class OnReturnTripDepartureTimeChangedParams(val time: LocalTime)
}
