/*
 * Moves the outwards ride of the stored wizard to a new time of day while keeping its date and
 * trip length, then rebuilds the return ride from it and saves the result. The wizard is read from
 * the repository, changed through copies, written back with setWizard and also returned, so the
 * caller gets the same value that was stored. Without an outwards ride type the call fails and the
 * repository is left untouched.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime

class OnOutwardsTripDepartureTimeChanged(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<RideWizard, OnOutwardsTripDepartureTimeChanged.OnOutwardsTripDepartureTimeChangedParams>() {

    override suspend fun execute(params: OnOutwardsTripDepartureTimeChangedParams): Either<Failure, RideWizard> {
        val wizard = rideWizardRepository.getWizard()
        var arrival: LocalDateTime?
        if (wizard.outwardsRideType != null) {
            // with(LocalTime) replaces only the time of day, so the date stays the same; for
            // example, 08:00 set to 09:10 keeps its day.
            val newDeparture = wizard.outwardsRideType!!.departure.with(params.time)
            arrival = null
            if (wizard.outwardsRideType!!.arrival != null) {
                // abs() keeps the trip length positive even if arrival lies before departure; for
                // example, 08:00 to 08:45 moved to 09:10 gives an arrival of 09:55.
                val absDuration =
                    Duration.between(wizard.outwardsRideType!!.departure, wizard.outwardsRideType!!.arrival!!).abs()
                arrival = newDeparture.plus(absDuration)
            }
            var rideType = wizard.outwardsRideType!!

            // Any other RideType subtype is kept as it was, with its old departure and arrival.
            if (rideType is RideType.Single) {
                rideType = (rideType as RideType.Single).copy(newDeparture, arrival)
            } else if (rideType is RideType.Recurrence) {
                rideType = (rideType as RideType.Recurrence).copy(newDeparture, arrival)
            }

            // The return ride is recomputed from the old return ride and the updated outwards
            // ride, so the two stay in step.
            val min = wizard.copy(
                outwardsRideType = rideType,
                returnRideType = returnRideFromOutwardsRide(wizard.returnRideType, rideType)
            )
            rideWizardRepository.setWizard(min)
            return right(min)
        }
        return left(Failure.RideWizardFailure.NoOutwardsTripTimeSet)
    }

    class OnOutwardsTripDepartureTimeChangedParams(val time: LocalTime)
}
