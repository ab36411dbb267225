/*
 * Forwards a picked date to the fragment's view model, which is looked up on each call.
 */
package com.elviren.ridesearch.mainpage

import java.time.LocalDate

internal class DateSelectedCallback(private val fragment: RideSearchFragment): (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) = fragment.viewModel.onDateSelected(date)

}
