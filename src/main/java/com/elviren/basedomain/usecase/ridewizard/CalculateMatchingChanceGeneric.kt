/*
 * Estimates a padded travel time for a route. The geo repository returns the travel time from
 * departure to arrival via the stopovers, and on success the seconds are multiplied by
 * HIGH_CHANCE_TIME_MULTIPLIER and rounded up; a Failure from the repository passes through
 * unchanged.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMap
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.right
import java.time.Duration
import java.time.LocalDateTime
import kotlin.math.ceil

class CalculateMatchingChanceGeneric(
    private val geoRepository: GeoRepository
) : BaseUseCase<CalculatedTravelTimeWithBonusForMatching, CalculateMatchingChanceGeneric.CalculateMatchingChanceParams>() {

    data class CalculateMatchingChanceParams(
        val departure: AddressWithLocation,
        val departureTime: LocalDateTime,
        val arrival: AddressWithLocation,
        val arrivalTime: LocalDateTime,
        val stopovers: List<AddressWithLocation>
    )

    override suspend fun execute(params: CalculateMatchingChanceParams): Either<Failure, CalculatedTravelTimeWithBonusForMatching> {
        return geoRepository.getTravelTime(
            params.departure.location,
            params.arrival.location,
            params.stopovers.map { it.location }
        ).flatMap { routeInfo ->
            right(
                CalculatedTravelTimeWithBonusForMatching(
                    Duration.ofSeconds(
                        ceil(routeInfo.travelTime.seconds.toDouble() * HIGH_CHANCE_TIME_MULTIPLIER).toLong()
                    )
                )
            )
        }
    }
}
