package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.right
import com.elviren.util.CustomDateTimeFormatters
import java.time.LocalDate
import java.time.LocalDateTime

class SearchForRides(
    private val rideSearchRepository: RideSearchRepository,
    private val localisationRepository: LocalisationRepository,
    private val customDateTimeFormatters: CustomDateTimeFormatters
) :
    BaseUseCase<RideSearchResultsWithCategory, SearchForRides.SearchForRidesParams>() {

    /**
     * The coerced time, not the raw one, is sent to the repository and also used to split rides,
     * so both steps work from the same instant.
     */
    override suspend fun execute(params: SearchForRidesParams): Either<Failure, RideSearchResultsWithCategory> {
        val coercedDateTime = coerceTime(params.time)
        val distanceUnit = localisationRepository.getDistanceUnit()

        // A repository failure is returned as is; nothing is grouped or formatted.
        return when (
            val rideSearchResult = rideSearchRepository.searchForRides(
                start = params.from,
                end = params.to,
                dateTime = coercedDateTime
            )
        ) {
            is Either.Left -> rideSearchResult
            is Either.Right -> {
                // groupBy keeps result order within each role; a role with no rides gets no key,
                // hence the lookups with a default below.
                val rideSearchResultsByRole = rideSearchResult.b.groupBy {
                    it.role
                }

                val rideSearchResultDataByRoleWithTimeInformation =
                    rideSearchResultsByRole.mapValues {
                        val (earlierRides, actualRides, laterRides) = it.value.toPastPresentAndFutureRides(
                            coercedDateTime
                        )
                        rideSearchByTimeSpan(
                            earlierRides,
                            distanceUnit,
                            laterRides,
                            actualRides
                        )
                    }

                val rideSearchByTimeSpanOfDriver =
                    rideSearchResultDataByRoleWithTimeInformation.getRoleOrDefault(Role.Driver)
                val rideSearchByTimeSpanOfPassenger =
                    rideSearchResultDataByRoleWithTimeInformation.getRoleOrDefault(Role.Passenger)

                // The combined view is split from the full result list rather than merged from the
                // role groups.
                val (earlierRides, actualRides, laterRides) = rideSearchResult.b.toPastPresentAndFutureRides(
                    coercedDateTime
                )
                val bothTogether = rideSearchByTimeSpan(
                    earlierRides,
                    distanceUnit,
                    laterRides,
                    actualRides
                )

                right(
                    RideSearchResultsWithCategory(
                        asDriver = rideSearchByTimeSpanOfDriver,
                        asPassenger = rideSearchByTimeSpanOfPassenger,
                        asDriverAndPassenger = bothTogether
                    )
                )
            }
        }
    }

    /**
     * Note the argument order: later comes before actual, while the result is built earlier,
     * actual, later.
     */
    private fun rideSearchByTimeSpan(
        earlierRides: List<RideSearchResult>,
        distanceUnit: DistanceUnit,
        laterRides: List<RideSearchResult>,
        actualRides: List<RideSearchResult>
    ): RideSearchByTimeSpan {
        // Takes only the date, so two rides on one calendar day yield the same key whatever their
        // times.
        val groupingFunc = { localDate: LocalDate ->
            customDateTimeFormatters.formatDayNameWithShortDate(localDate)
        }
        val formattingFuncOfDate = { localDateTime: LocalDateTime ->
            customDateTimeFormatters.formatDayNameShortAndMediumDate(localDateTime.toLocalDate())
        }
        val formattingOfTime = { localDateTime: LocalDateTime ->
            customDateTimeFormatters.formatShortTime(localDateTime.toLocalTime())
        }
        val earlierRidesData = mapToRideSearchGroupingByDate(
            earlierRides,
            distanceUnit,
            groupingFunc,
            formattingFuncOfDate,
            formattingOfTime
        )
        val laterRidesData = mapToRideSearchGroupingByDate(
            laterRides,
            distanceUnit,
            groupingFunc,
            formattingFuncOfDate,
            formattingOfTime
        )
        val actualRidesData = mapToRideSearchGroupingByDate(
            actualRides,
            distanceUnit,
            groupingFunc,
            formattingFuncOfDate,
            formattingOfTime
        )
        // The last field concatenates the three groupings in time order: earlier, actual, later.
        return RideSearchByTimeSpan(
            earlierRidesData,
            actualRidesData,
            laterRidesData,
            earlierRidesData + actualRidesData + laterRidesData
        )
    }

    data class SearchForRidesParams(val from: String, val to: String, val time: LocalDateTime)
}
