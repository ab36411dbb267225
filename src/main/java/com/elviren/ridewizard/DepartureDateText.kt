/*
 * Composable that shows the recurrence's departure day as short grey text, formatted with the
 * fragment's date formatters.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.ridewizard.RideType

internal class DepartureDateText(
    private val fragment: SeriesFragment,
    private val recurrence: RideType.Recurrence
) {
    @Composable
    operator fun invoke() {
        // toLocalDate drops the time of day from the departure, so only the calendar date is
        // formatted.
        Text(
            text = fragment.customDateTimeFormatters.formatShortDate(recurrence.departure.toLocalDate()),
            color = colorResource(id = R.color.grey60)
        )
    }
}
