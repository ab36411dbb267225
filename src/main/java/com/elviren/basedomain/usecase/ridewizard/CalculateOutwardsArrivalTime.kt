/*
 * Works out the outwards leg of the ride wizard. It reads the stored wizard, asks the geo
 * repository for the travel time via the stopovers, and rates the matching chance against the
 * leg's departure and arrival. When no arrival is set, it derives one from the departure plus the
 * padded travel time and writes the wizard back, with the return ride recomputed from the updated
 * outwards ride by returnRideFromOutwardsRide. When an arrival already exists, the wizard is left
 * untouched.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMap
import com.elviren.basedomain.left
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import java.time.Duration
import kotlin.math.roundToLong

class CalculateOutwardsArrivalTime(
    private val rideWizardRepository: RideWizardRepository,
    private val geoRepository: GeoRepository
) : BaseUseCase<CalculateOutwardsArrivalTimeResult, None>() {

    override suspend fun execute(params: None): Either<Failure, CalculateOutwardsArrivalTimeResult> {
        val wizard = rideWizardRepository.getWizard()

        val outwardsStartPoint = wizard.outwardsStartPoint
        val outwardsEndPoint = wizard.outwardsEndPoint
        val outwardsStopovers = wizard.outwardsStopovers
        val outwardsType = wizard.outwardsRideType

        // Start, end and ride type are all required; if any one is missing, the call ends with
        // NoOutwardsTripTimeSet before the repository is queried.
        if (outwardsStartPoint == null || outwardsEndPoint == null || outwardsType == null) {
            return left(Failure.RideWizardFailure.NoOutwardsTripTimeSet)
        }
        return geoRepository.getTravelTime(
            outwardsStartPoint.location, outwardsEndPoint.location, outwardsStopovers.map { it.location }
        ).map { Duration.ofSeconds(it.travelTime.seconds) }.flatMap {
            val arrival = outwardsType.arrival
            if (arrival == null) {
                // we need to calculate the arrival time
                val calculatedTravelTime = it.seconds
                // Example: a departure of 08:00 and 3600 s of travel give 1.35 × 3600 = 4860 s, so
                // the arrival is 09:21. The window then equals the padded time and never falls
                // below its minute-floored threshold, so this branch rates High.
                val newArrival = outwardsType.departure.plus(
                    Duration.ofSeconds((1.35 * calculatedTravelTime).roundToLong())
                )
                val newOutwardsTypeWithArrivalTime = outwardsType.setArrival(newArrival)

                val matchingChance = matchingChanceFromParams(
                    departureTime = newOutwardsTypeWithArrivalTime.departure,
                    arrivalTime = newArrival,
                    travelTime = it
                )

                rideWizardRepository.setWizard(wizard.copy(
                    outwardsRideType = newOutwardsTypeWithArrivalTime,
                    returnRideType = returnRideFromOutwardsRide(wizard.returnRideType, newOutwardsTypeWithArrivalTime)
                ))

                right(
                    CalculateOutwardsArrivalTimeResult(
                        newOutwardsTypeWithArrivalTime,
                        matchingChance
                    )
                )
            } else {
                right(
                    CalculateOutwardsArrivalTimeResult(
                        outwardsType,
                        matchingChanceFromParams(
                            departureTime = outwardsType.departure,
                            arrivalTime = arrival,
                            travelTime = it
                        )
                    )
                )
            }
        }
    }
}
