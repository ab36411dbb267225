/*
 * Sets the clock time of the outwards ride's arrival to the given time. It keeps the date of the
 * existing arrival, or uses the departure date if no arrival is set yet. The updated outwards ride
 * is passed to returnRideFromOutwardsRide before the wizard is saved and returned. If there is no
 * outwards ride, the use case returns NoOutwardsTripTimeSet.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import java.time.LocalTime

class OnOutwardsTripArrivalTimeChanged(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<RideWizard, OnOutwardsTripArrivalTimeChanged.OnOutwardsTripArrivalTimeChangedParams>() {
    class OnOutwardsTripArrivalTimeChangedParams(val time: LocalTime)

    override suspend fun execute(
        params: OnOutwardsTripArrivalTimeChangedParams
    ): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()
        val currentRideType =
            wizard.outwardsRideType
                ?: return Failure.RideWizardFailure.NoOutwardsTripTimeSet.left()
        // Without an arrival yet, the arrival time is placed on the departure day
        val time = (currentRideType.arrival ?: currentRideType.departure).with(params.time)

        /**
         * with(LocalTime) replaces only the time. For example, an arrival at 08:00 on day 5 with a
         * new time of 09:15 becomes 09:15 on day 5, and the date does not change even if the new
         * time is earlier than the departure.
         */
        val outwardsRideType: RideType? = when (currentRideType) {
            is RideType.Single -> currentRideType.copy(arrival = time)
            is RideType.Recurrence -> currentRideType.copy(arrival = time)
        }

        return wizard.copy(
            outwardsRideType = outwardsRideType,
            returnRideType = returnRideFromOutwardsRide(wizard.returnRideType, outwardsRideType)
        ).let {
            rideWizardRepository.setWizard(it)
            it.right()
        }
    }
}
