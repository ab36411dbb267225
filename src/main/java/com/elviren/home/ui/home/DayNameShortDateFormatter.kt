/*
 * Formats a date as a day name with a short date, using the formatters held by the view model.
 */
package com.elviren.home.ui.home

import java.time.LocalDate

internal class DayNameShortDateFormatter(private val viewModel: HomeViewModel) :
    (LocalDate) -> String {
    override fun invoke(date: LocalDate) =
        viewModel.customDateTimeFormatters.formatDayNameWithShortDate(date)

}
