/*
 * Turns the repository's public transport alternatives into short summaries for the given start,
 * end and times. Both locations are sent as "lat,long" strings. On success, each alternative
 * becomes its id, its distinct vehicle kinds, its duration in hours and minutes, and a disembark
 * count. A Failure from the repository passes through the Either map without being touched.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.repository.AlternativesRepository
import com.elviren.basedomain.util.secondsToHours
import com.elviren.basedomain.util.secondsToMinutes
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class GetBasicPublicTransportAlternatives(
  private val publicTransportRepository: AlternativesRepository
) : BaseUseCase<BasicTransportAlternatives, GetBasicPublicTransportAlternatives.GetBasicPublicTransportAlternativesParams>() {
  override suspend fun execute(params: GetBasicPublicTransportAlternativesParams): Either<Failure, BasicTransportAlternatives> =
    publicTransportRepository
      .getPublicTransportAlternatives(
        fromLocation = params.start.toCoordinatesString(),
        departure = params.departureTime,
        toLocation = params.end.toCoordinatesString(),
        arrival = params.arrivalTime
      )
      .map { alternatives ->
        BasicTransportAlternatives(
          list = alternatives.map { alternative ->
            val transports = alternative.basicSections
              .filter { it.type !is PublicTransportType.Pedestrian }
              .map {
                // Every riding section that is not a bus counts as a train, so only two kinds
                // remain. distinct keeps first-seen order, so Bus, Train, Bus gives Bus, Train.
                when (it.type) {
                  is PublicTransportType.Bus -> TransportType.Bus
                  else -> TransportType.Train
                }
              }
              .distinct()
            // Counts riding sections minus one, floored at zero: three riding sections give 2, and
            // a walk-only route gives 0.
            val disembarkCount = alternative.basicSections
              .filter {
                it.type !is PublicTransportType.Pedestrian
              }
              .count().minus(DISEMBARK_COUNT).coerceAtLeast(0)
            // Spans from the first section's departure to the last section's arrival, so walks
            // count too. first() and last() throw if the list is empty.
            val duration = ChronoUnit.SECONDS.between(
              alternative.basicSections.first().departureTime,
              alternative.basicSections.last().arrivalTime
            ).toInt()
            val hours = duration.secondsToHours()
            val minutes = duration.secondsToMinutes()
            PublicTransportAlternativeWithInfo(
              alternative.id,
              transports,
              hours,
              minutes,
              disembarkCount
            )
          }
        )
      }

  data class GetBasicPublicTransportAlternativesParams(
    val start: Location,
    val departureTime: LocalDateTime,
    val end: Location,
    val arrivalTime: LocalDateTime
  )

  companion object {
    /**
     * Subtracted from the count of riding sections in execute.
     */
    private const val DISEMBARK_COUNT = 1
  }
}
