/*
 * Runs a ride search and turns the raw results into display-ready lists, split by role and by day
 * around the requested time. execute pushes a past time forward, queries the repository, then
 * buckets rides into the day before, the same day and the day after, once per role and once for
 * all rides together. Each bucket is grouped by calendar date, and each ride gets formatted dates,
 * times and a distance category in the user's unit. Repository failures are returned unchanged.
 */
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
import com.elviren.basedomain.model.core.metersToMetersOrMiles
import com.elviren.basedomain.usecase.alternatives.soughtRoleToWantedRole

class SearchForRides(
    private val rideSearchRepository: RideSearchRepository,
    private val localisationRepository: LocalisationRepository,
    private val customDateTimeFormatters: CustomDateTimeFormatters
) :
    BaseUseCase<RideSearchResultsWithCategory, SearchForRides.SearchForRidesParams>() {

    /**
     * Left is returned as-is. On Right the day split runs per role through groupBy, then once more
     * over the whole list, so driverOrPassenger holds every ride whatever its role.
     */
    override suspend fun execute(params: SearchForRidesParams): Either<Failure, RideSearchResultsWithCategory> {
        // Coerced once, so the repository query and every day split share the same reference time.
        val coercedDateTime = coerceTime(params.time)
        val distanceUnit = localisationRepository.getDistanceUnit()

        return when (
            val rideSearchResult = rideSearchRepository.searchForRides(
                start = params.from,
                end = params.to,
                dateTime = coercedDateTime
            )
        ) {
            is Either.Left -> rideSearchResult
            is Either.Right -> {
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

                // Looked up by key, so both spans are always present and hold empty lists when no
                // ride of that role came back.
                val rideSearchByTimeSpanOfDriver =
                    rideSearchResultDataByRoleWithTimeInformation.getRoleOrDefault(Role.Driver)
                val rideSearchByTimeSpanOfPassenger =
                    rideSearchResultDataByRoleWithTimeInformation.getRoleOrDefault(Role.Passenger)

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
                        driver = rideSearchByTimeSpanOfDriver,
                        passenger = rideSearchByTimeSpanOfPassenger,
                        driverOrPassenger = bothTogether
                    )
                )
            }
        }
    }

    /**
     * Formats the three buckets with shared formatter lambdas. The fourth field concatenates them
     * as earlier, actual, later, so it runs day by day. Callers pass later before actual to match
     * this signature.
     */
    private fun rideSearchByTimeSpan(
        earlierRides: List<RideSearchResult>,
        distanceUnit: DistanceUnit,
        laterRides: List<RideSearchResult>,
        actualRides: List<RideSearchResult>
    ): RideSearchByTimeSpan {
        val groupingFunc = { localDate: LocalDate ->
            customDateTimeFormatters.formatDayNameWithShortDate(localDate)
        }
        val formattingFuncOfDate = { localDateTime: LocalDateTime ->
            customDateTimeFormatters.formatDayNameShortAndMediumDate(localDateTime.toLocalDate())
        }
        val formattingOfTime = { localDateTime: LocalDateTime ->
            customDateTimeFormatters.formatShortTime(localDateTime.toLocalTime())
        }
        val earlierRidesData = earlierRides.mapToRideSearchGroupingByDate(distanceUnit, groupingFunc, formattingFuncOfDate, formattingOfTime)
        val laterRidesData = laterRides.mapToRideSearchGroupingByDate(distanceUnit, groupingFunc, formattingFuncOfDate, formattingOfTime)
        val actualRidesData = actualRides.mapToRideSearchGroupingByDate(distanceUnit, groupingFunc, formattingFuncOfDate, formattingOfTime)
        return RideSearchByTimeSpan(
            earlierRidesData,
            actualRidesData,
            laterRidesData,
            earlierRidesData + actualRidesData + laterRidesData
        )
    }

    data class SearchForRidesParams(val from: String, val to: String, val time: LocalDateTime)
}

/**
 * A time earlier than now plus ten seconds is replaced by now plus ten seconds. A request for
 * yesterday 09:00 becomes the current time + 10 s, while a time next week is kept. The clock is
 * read on every call.
 */
fun coerceTime(params: LocalDateTime): LocalDateTime {
    val now = LocalDateTime.now().plusSeconds(10)
    return if (params < now) now else params
}

fun List<RideSearchResult>.toPastPresentAndFutureRides(
    dateOfDeparture: LocalDateTime
): PastPresentFutureRides {
    // Only three date keys are read: the day before, the same day and the day after the reference.
    // Rides on any other date are dropped. A reference of Tuesday 14:00 yields Monday, Tuesday and
    // Wednesday buckets covering all hours of those days.
    val rideSearches = groupBy {
        it.departureTime.toLocalDate()
    }
    val plusDays = dateOfDeparture.plusDays(1)
    val minusDays = dateOfDeparture.minusDays(1)
    val plusDaysList = rideSearches[plusDays.toLocalDate()] ?: listOf()
    val minusDaysList = rideSearches[minusDays.toLocalDate()] ?: listOf()
    val presentList = rideSearches[dateOfDeparture.toLocalDate()] ?: listOf()
    // Sorting happens here because groupBy keeps input order; later grouping relies on these
    // buckets already being ordered.
    return PastPresentFutureRides(
        minusDaysList.sortedBy { it.departureTime },
        presentList.sortedBy { it.departureTime },
        plusDaysList.sortedBy { it.departureTime }
    )
}

/**
 * A missing role gives four empty lists instead of null.
 */
fun Map<Role, RideSearchByTimeSpan>.getRoleOrDefault(role: Role) =
    this[role] ?: RideSearchByTimeSpan(listOf(), listOf(), listOf(), listOf())


/**
 * Makes one group per departure date, in order of first appearance, because groupBy keeps
 * insertion order. Given a single-day bucket from toPastPresentAndFutureRides, this yields at most
 * one group. Empty input yields an empty list.
 */
fun List<RideSearchResult>.mapToRideSearchGroupingByDate(
    userDistanceUnit: DistanceUnit,
    formatGroupDate: (localDate: LocalDate) -> String,
    formatDate: (localDateTime: LocalDateTime) -> String,
    formatTime: (localDateTime: LocalDateTime) -> String
): List<RideSearchGroupingByDate> =
    groupBy {
        it.departureTime.toLocalDate()
    }.map { mutableEntry ->
        RideSearchGroupingByDate(
            groupedDate = formatGroupDate(mutableEntry.key),
            list = mutableEntry.value.map {
                it.toRideSearchResultFormatted(userDistanceUnit, formatDate, formatTime)
            }
        )
    }

/**
 * Wraps both endpoints with their full address text and derives separate start and end distance
 * categories. The role goes through soughtRoleToWantedRole rather than being copied.
 */
private fun RideSearchResult.toRideSearchResultFormatted(
    userDistanceUnit: DistanceUnit,
    formatDate: (localDateTime: LocalDateTime) -> String,
    formatTime: (localDateTime: LocalDateTime) -> String
): RideSearchResultFormatted =
    RideSearchResultFormatted(
        id = id,
        departureTime = departureTime,
        arrivalTime = arrivalTime,
        departure = AddressWithValue(departure.toFullAddress(), departure),
        arrival = AddressWithValue(arrival.toFullAddress(), arrival),
        formattedDepartureDate = formatDate(departureTime),
        formattedArrivalDate = formatDate(arrivalTime),
        formattedDepartureTime = formatTime(departureTime),
        formattedArrivalTime = formatTime(arrivalTime),
        startDistanceType = distanceMetersStart.metersToDistanceType(userDistanceUnit),
        endDistanceType = distanceMetersEnd.metersToDistanceType(userDistanceUnit),
        person = personDetails.person,
        personRole = role.soughtRoleToWantedRole(),
        isElectricCar = personDetails.isElectricCar
    )

/**
 * Thresholds test the raw meters, not the converted value, so the category does not depend on the
 * unit. 1501 m or more is Big, 751–1500 is Medium, and anything lower, including negatives, is
 * Small. For example, 800 m is Medium in either unit, while value carries the converted number.
 */
fun Int.metersToDistanceType(userDistanceUnit: DistanceUnit): DistanceType {
    val distance = userDistanceUnit.metersToMetersOrMiles(
        meters = this
    )
    return when {
        this >= bigDistance -> DistanceType.Big(
            value = distance,
            distanceUnit = userDistanceUnit
        )
        this >= mediumDistance -> DistanceType.Medium(
            value = distance,
            distanceUnit = userDistanceUnit
        )
        else -> DistanceType.Small(
            value = distance,
            distanceUnit = userDistanceUnit
        )
    }
}

/**
 * Inclusive lower bounds in meters, checked from Big downward.
 */
private const val bigDistance = 1501
private const val mediumDistance = 751
