package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.metersToMetersOrMiles
import com.elviren.basedomain.usecase.alternatives.soughtRoleToWantedRole
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Returns the later of params and a moment ten seconds from now, so past or imminent times are
 * moved forward. For example, at 12:00:00 a request for 11:30 becomes 12:00:10.
 */
fun coerceTime(params: LocalDateTime): LocalDateTime {
    val now = LocalDateTime.now().plusSeconds(10)
    return if (params < now) now else params
}

fun List<RideSearchResult>.toPastPresentAndFutureRides(
    dateOfDeparture: LocalDateTime
): PastPresentFutureRides {
    // Rides are bucketed by calendar date only. Rides on days other than the departure day and its
    // neighbours are dropped.
    val rideSearches = groupBy {
        it.departureTime.toLocalDate()
    }
    // The day before and after are computed from the departure date, so month and year boundaries
    // roll over correctly.
    val plusDays = dateOfDeparture.plusDays(1)
    val minusDays = dateOfDeparture.minusDays(1)
    // A day with no rides gives an empty list rather than null.
    val plusDaysList = rideSearches[plusDays.toLocalDate()] ?: listOf()
    val minusDaysList = rideSearches[minusDays.toLocalDate()] ?: listOf()
    val presentList = rideSearches[dateOfDeparture.toLocalDate()] ?: listOf()
    return PastPresentFutureRides(
        minusDaysList.sortedBy { it.departureTime },
        presentList.sortedBy { it.departureTime },
        plusDaysList.sortedBy { it.departureTime }
    )
}

/**
 * An unknown role yields a span with four empty lists instead of null.
 */
fun Map<Role, RideSearchByTimeSpan>.getRoleOrDefault(role: Role) =
    this[role] ?: RideSearchByTimeSpan(listOf(), listOf(), listOf(), listOf())


/**
 * Groups follow the order in which each date first appears in the input. Rides within a group keep
 * input order and are not re-sorted here.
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
            text = formatGroupDate(mutableEntry.key),
            data = mutableEntry.value.map {
                it.toRideSearchResultFormatted(userDistanceUnit, formatDate, formatTime)
            }
        )
    }

private fun RideSearchResult.toRideSearchResultFormatted(
    userDistanceUnit: DistanceUnit,
    formatDate: (localDateTime: LocalDateTime) -> String,
    formatTime: (localDateTime: LocalDateTime) -> String
): RideSearchResultFormatted =
    RideSearchResultFormatted(
        id = id,
        departureTime = departureTime,
        arrivalTime = arrivalTime,
        fromFormatted = AddressWithValue(departure.toFullAddress(), departure),
        toFormatted = AddressWithValue(arrival.toFullAddress(), arrival),
        dateDepartureFormatted = formatDate(departureTime),
        dateArrivalFormatted = formatDate(arrivalTime),
        timeDepartureFormatted = formatTime(departureTime),
        timeArrivalFormatted = formatTime(arrivalTime),
        distanceStartFormatted = distanceMetersStart.metersToDistanceType(userDistanceUnit),
        distanceEndFormatted = distanceMetersEnd.metersToDistanceType(userDistanceUnit),
        person = personDetails.person,
        role = role.soughtRoleToWantedRole(),
        isElectricCar = personDetails.isElectricCar
    )

fun Int.metersToDistanceType(userDistanceUnit: DistanceUnit): DistanceType {
    val distance = metersToMetersOrMiles(
        distanceUnit = userDistanceUnit,
        meters = this
    )
    // Thresholds apply to the raw meters, not the converted value. Big must be checked before
    // Medium.
    return when {
        this >= bigDistance -> DistanceType.Big(
            distanceValue = distance,
            distanceUnit = userDistanceUnit
        )
        this >= mediumDistance -> DistanceType.Medium(
            distanceValue = distance,
            distanceUnit = userDistanceUnit
        )
        else -> DistanceType.Small(
            distanceValue = distance,
            distanceUnit = userDistanceUnit
        )
    }
}

/**
 * Both bounds are inclusive. 1501 m and above is Big, 751–1500 m is Medium, and anything lower,
 * including zero, is Small.
 */
private const val bigDistance = 1501
private const val mediumDistance = 751
