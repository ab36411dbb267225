/*
 * Helpers for moving a recurring ride by one day and for comparing two calendar dates.
 */
@file:JvmName("OnReturnTripNextDaySelectedKt")

package com.elviren.basedomain.usecase.ridewizard

import java.time.Duration
import java.time.LocalDateTime

internal fun RideType.Recurrence.newArrivalKeepingTimeDifference(selectingNextDayFromCurrent: Boolean)
        : RideType.Recurrence =
    if (arrival == null) {
        this.copy(
            departure = when (selectingNextDayFromCurrent) {
                true -> this.departure.plusDays(1)
                false -> this.departure.minusDays(1)
            },
        )
    } else {
        // The gap is absolute, so the arrival lands after the new departure. For example, 08:00 to
        // 09:30 gives 1h30, and moving forward yields 08:00 and 09:30 on the next date.
        val differenceD2A = Duration.between(departure, arrival).abs()

        val newDeparture = when (selectingNextDayFromCurrent) {
            true -> this.departure.plusDays(1)
            false -> this.departure.minusDays(1)
        }
        val newArrival = newDeparture + differenceD2A
        copy(departure = newDeparture, arrival = newArrival)
    }

/**
 * This is true only when checkAgainst falls on a later calendar date than toCheck, and the time of
 * day is ignored.
 */
fun isDateNextDay(toCheck: LocalDateTime, checkAgainst: LocalDateTime): Boolean =
    checkAgainst.toLocalDate().isAfter(toCheck.toLocalDate())
