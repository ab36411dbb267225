/*
 * Reads the ride wizard state and asks the geo repository for the travel time of the return route
 * through its stopovers. It then returns the return ride type together with a matching chance. If
 * the return ride has no arrival yet, a default arrival is derived from the departure and the
 * travel time, written back into the wizard, and used. If the start point, end point or ride type
 * is missing, the result is a NoOutwardsTripTimeSet failure. A failure from the travel-time lookup
 * passes through map and flatMap unchanged.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMap
import com.elviren.basedomain.left
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import java.time.Duration
import java.time.LocalDateTime
import kotlin.math.roundToLong

class CalculateReturnArrivalTime(
    private val rideWizardRepository: RideWizardRepository,
    private val geoRepository: GeoRepository
) : BaseUseCase<CalculateReturnArrivalTimeResult, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, CalculateReturnArrivalTimeResult> {
        val wizardDataModel = rideWizardRepository.getWizard()
        val returnStartPoint = wizardDataModel.returnStartPoint
        val returnEndPoint = wizardDataModel.returnEndPoint
        val returnStopovers = wizardDataModel.returnStopovers
        val returnRideType = wizardDataModel.returnRideType

        return if (returnStartPoint != null && returnEndPoint != null && returnRideType != null) {
            // Stopover locations are passed in their stored order, and the travel time is rebuilt
            // as a Duration from its seconds value.
            geoRepository.getTravelTime(
                returnStartPoint.location,
                returnEndPoint.location,
                returnStopovers.map { stopover -> stopover.location },
            ).map { duration -> Duration.ofSeconds(duration.travelTime.seconds) }
                .flatMap { travelDuration ->
                    // Bonus for outwards arrival time of return ride
                    val arrival = returnRideType.arrival
                    val returnRideTypeToUse = when {
                        arrival == null -> {
                            // The default arrival adds 35% to the travel time, rounded to whole
                            // seconds. For example, 3600 s of travel puts arrival 4860 s (1 h 21
                            // min) after departure.
                            val defaultArrivalTimeReturn: LocalDateTime =
                                returnRideType.departure.plus(
                                    Duration.ofSeconds((travelDuration.seconds * 1.35).roundToLong())
                                )

                            with(returnRideType) {
                                // The ride type returned by setArrival is the one that is both
                                // stored and returned, so departure is read from it.
                                val copy = setArrival(defaultArrivalTimeReturn)
                                val copyArrivalTime = defaultArrivalTimeReturn
                                val matchingChance = matchingChanceFromParams(
                                    copy.departure,
                                    copyArrivalTime,
                                    travelDuration
                                )
                                // The wizard is written back only in this branch, so later reads
                                // of the wizard see the default arrival.
                                rideWizardRepository.setWizard(
                                    wizardDataModel.copy(
                                        returnRideType = copy
                                    )
                                )
                                Pair(matchingChance, copy)
                            }
                        }
                        else -> {
                            // An arrival that is already set is used as it is, and the wizard is
                            // left untouched.
                            Pair(
                                matchingChanceFromParams(
                                    returnRideType.departure,
                                    arrival,
                                    travelDuration
                                ),
                                returnRideType
                            )
                        }
                    }

                    CalculateReturnArrivalTimeResult(
                        returnRideType = returnRideTypeToUse.second,
                        matchingChance = returnRideTypeToUse.first,
                    ).right()
                }
        } else {
            // This is reached when any of the start point, end point or ride type is null.
            Failure.RideWizardFailure.NoOutwardsTripTimeSet.left()
        }
    }
}
