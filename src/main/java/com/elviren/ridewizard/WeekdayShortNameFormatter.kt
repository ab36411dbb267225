/*
 * Function object mapping a Weekday to its short display name. Only the weekday's index is passed
 * to the formatter.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.model.ridewizard.Weekday
import com.elviren.util.CustomDateTimeFormatters

internal class WeekdayShortNameFormatter(private val formatters: CustomDateTimeFormatters) :
    (Weekday) -> CharSequence {
    override fun invoke(weekday: Weekday): CharSequence {
        return formatters.formatDayNameShortFromIndex(weekday.index)
    }
}
