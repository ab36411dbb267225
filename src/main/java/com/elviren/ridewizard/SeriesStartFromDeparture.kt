/*
 * Resets the chosen series start to the recurrence's departure date and clears the picker flag,
 * without notifying the view model.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

import com.elviren.basedomain.usecase.ridewizard.RideType

import java.time.LocalDate

internal class SeriesStartFromDeparture(
    private val recurrence: RideType.Recurrence, private val seriesStart: MutableState<LocalDate>,
    private val isDateSelectedSeriesStart: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only the date part of the departure is kept.
        seriesStart.value = recurrence.departure.toLocalDate()
        isDateSelectedSeriesStart.value = false
    }
}
