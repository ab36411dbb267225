/*
 * Turns a remote recurrence into a domain Recurrence.Regular and accepts only a WEEKLY frequency.
 */
package com.elviren.basedata.remote.mapper

import com.elviren.basedata.remote.model.RecurrenceRemoteResponse
import com.elviren.basedomain.model.ridewizard.Recurrence
import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.util.CustomDateTimeFormatters

fun RecurrenceRemoteResponse.mapFromEntity(customDateTimeFormatters: CustomDateTimeFormatters): Recurrence =
    if (schedule.frequency == "WEEKLY") {
        // A weekday string with two comma-separated entries yields two Weekdays, and a missing one
        // gives an empty list.
        val weekdays = schedule.weekday?.split(",")?.map { Weekday.fromString(it) } ?: emptyList()
        val schedules = schedule.until?.let {
            // The end date is one day before the parsed until value, e.g. an until on the 10th
            // gives the 9th.
            customDateTimeFormatters.parseDateShortYearMonthDayHourMinuteZone(it).toLocalDate()
                .minusDays(1)
        }
        Recurrence.Regular(
            weekdays,
            endDate = schedules
        )
    } else {
        throw IllegalStateException("Invalid recurrence frequency")
    }
