/*
 * Tells the view model the series end was removed, then clears the locally held end date to null.
 */
package com.elviren.ridewizard

import androidx.compose.runtime.MutableState

import java.time.LocalDate

internal class SeriesEndDeleted(
    private val fragment: SeriesFragment,
    private val seriesEnd: MutableState<LocalDate?>
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onSeriesEndDeleted()
        seriesEnd.value = null
    }
}
