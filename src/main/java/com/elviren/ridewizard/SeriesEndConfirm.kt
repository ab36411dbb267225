/*
 * Commits the picked series end and clears the end-date picker flag.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

import java.time.LocalDate

internal class SeriesEndConfirm(
    private val seriesEnd: MutableState<LocalDate?>,
    private val fragment: SeriesFragment,
    private val isDateSelecteSeriesEnd: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With no date picked nothing is sent, yet the flag below still resets.
        seriesEnd.value?.let(
            fragment.viewModel::onSeriesEndChanged
        )
        isDateSelecteSeriesEnd.value = false
    }
}
