package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import java.time.Duration
import java.time.LocalDate

class OnOutwardsTripDepartureDateChanged(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnOutwardsTripDepartureDateChanged.OnOutwardsTripDepartureDateChangedParams>() {
    class OnOutwardsTripDepartureDateChangedParams(val date: LocalDate)

    override suspend fun execute(
        params: OnOutwardsTripDepartureDateChangedParams
    ): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.wizard

        /**
         * Only the date changes. The current departure time is kept, or midnight is used when
         * there is no outwards ride yet.
         */
        val departure = (wizard.outwardsRideType?.departure
            ?: params.date.atStartOfDay()).with(params.date)
        // The arrival moves along with the departure, keeping the ride duration
        val currentRideType = wizard.outwardsRideType
        val arrival = if (currentRideType?.arrival != null) {
            // The absolute duration is added, so an arrival before the departure still yields a
            // forward offset. For example, 08:00 to 09:30 moved to another date keeps arrival 1h30
            // after departure.
            departure.plus(Duration.between(currentRideType.departure, currentRideType.arrival).abs())
        } else {
            null
        }

        val outwardsRideType: RideType? = when (val rideType = wizard.outwardsRideType) {
            is RideType.Single -> rideType.copy(
                departure = departure,
                arrival = arrival
            )
            is RideType.Recurrence -> rideType.copy(
                departure = departure,
                arrival = arrival
            )
            // With no outwards ride, the computed departure is dropped and the ride stays null. No
            // failure is returned.
            null -> null
        }

        return wizard.copy(
            outwardsRideType = outwardsRideType,
            returnRideType = returnRideFromOutwardsRide(
                wizard.returnRideType,
                outwardsRideType
            )
        ).let {
            rideWizardRepository.wizard = it
            it.right()
        }
    }
}
