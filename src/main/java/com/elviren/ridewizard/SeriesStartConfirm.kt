/*
 * Sends the current series start to the view model and clears the picker flag.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

import java.time.LocalDate

internal class SeriesStartConfirm(
    private val fragment: SeriesFragment,
    private val seriesStart: MutableState<LocalDate>,
    private val isDateSelectedSeriesStart: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The start state is non-null, so a value is always sent.
        fragment.viewModel.onSeriesStartChanged(
            seriesStart.value
        )
        isDateSelectedSeriesStart.value = false
    }
}
