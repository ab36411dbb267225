package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

import com.elviren.basedomain.usecase.ridewizard.RideType

import java.time.LocalDate

// Resets the picked end date to the recurrence's series end, or to the departure date if it has none.
internal class SeriesEndFromRecurrence(
    private val recurrence: RideType.Recurrence,
    private val seriesEnd: MutableState<LocalDate?>,
    private val isDateSelecteSeriesEnd: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Changes local state only; the view model keeps its end date until SeriesEndConfirm sends
        // one.
        seriesEnd.value = recurrence.seriesEnd?.toLocalDate() ?: recurrence.departure.toLocalDate()
        isDateSelecteSeriesEnd.value = false
    }
}
