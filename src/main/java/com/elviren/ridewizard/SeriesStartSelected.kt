/*
 * Stores each picked start date in shared state only; SeriesStartConfirm later sends it onward.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

import java.time.LocalDate

internal class SeriesStartSelected(
    private val seriesStart: MutableState<LocalDate>
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        seriesStart.value = date
    }
}
