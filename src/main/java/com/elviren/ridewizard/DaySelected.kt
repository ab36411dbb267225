/*
 * Forwards each weekday picked in the UI straight to the view model's onDaySelected.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.model.ridewizard.Weekday

internal class DaySelected(
    private val viewModel: SeriesViewModel
) : (Weekday) -> Unit {
    override fun invoke(it: Weekday) {
        viewModel.onDaySelected(it)
    }
}
