/*
 * Passes the departure flag to the fragment's view model on each change.
 */
package com.elviren.ridesearch.mainpage

internal class IsDepartureChangeCallback(private val fragment: RideSearchFragment): (Boolean) -> Unit {
    override fun invoke(isDeparture: Boolean) = fragment.viewModel.onIsDepartureChange(isDeparture)
}
