/*
 * Stores a picked series-end date in shared state only; SeriesEndConfirm later sends it to the
 * view model.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

import java.time.LocalDate

internal class SeriesEndSelected(
    private val seriesEnd: MutableState<LocalDate?>
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        seriesEnd.value = date
    }
}
