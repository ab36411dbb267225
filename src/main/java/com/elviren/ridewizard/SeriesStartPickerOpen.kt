/*
 * Sets the shared isDateSelectedSeriesStart flag to true; SeriesStartConfirm and
 * SeriesStartFromDeparture reset it.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

internal class SeriesStartPickerOpen(
    private val isDateSelectedSeriesStart: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDateSelectedSeriesStart.value = true
    }
}
