/*
 * Forwards a picked time to the fragment's view model, which is looked up on each call.
 */
package com.elviren.ridesearch.mainpage

import java.time.LocalTime

internal class TimeSelectedCallback(private val fragment: RideSearchFragment): (LocalTime) -> Unit {
    override fun invoke(time: LocalTime) = fragment.viewModel.onTimeSelected(time)
}
