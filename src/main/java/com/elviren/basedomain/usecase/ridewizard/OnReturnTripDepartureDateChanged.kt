/*
 * Moves the return ride to the given date while keeping its departure time of day and its length.
 * The arrival is placed the same duration after the new departure. When no return ride type
 * exists, the computed values are discarded and the wizard is saved unchanged and returned as a
 * right, not as a failure.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.ridewizard.OnReturnTripDepartureDateChanged.OnReturnTripDepartureDateChangedParams
import java.time.Duration
import java.time.LocalDate

class OnReturnTripDepartureDateChanged(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnReturnTripDepartureDateChangedParams>() {
    override suspend fun execute(params: OnReturnTripDepartureDateChangedParams): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()
        // With no ride type, midnight of the chosen date is the base. In either case with()
        // replaces only the date, so 17:45 on the old day becomes 17:45 on params.date.
        val departureTime =
            (wizard.returnRideType?.departure ?: params.date.atStartOfDay()).with(params.date)
        // The arrival moves along with the departure so the ride duration stays the same
        val arrivalTime =
            if (wizard.returnRideType?.arrival != null) {
                // Example: a departure at 22:00 with an arrival at 01:30 the next day gives 3h30,
                // so the moved ride again arrives at 01:30 on the day after its new date.
                val duration =
                    Duration.between(
                        wizard.returnRideType!!.departure,
                        wizard.returnRideType!!.arrival
                    ).abs()
                departureTime.plus(duration)
            } else {
                null
            }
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
            // This branch is reached only when there is no return ride type, and the wizard is
            // then saved with that field still null.
            null -> {
                wizard.returnRideType
            }
        }
        val newWizard = wizard.copy(returnRideType = newRideType)
        rideWizardRepository.setWizard(newWizard)
        return right(newWizard)
    }

    class OnReturnTripDepartureDateChangedParams(val date: LocalDate)
}
