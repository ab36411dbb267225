/*
 * Location callback that forwards each clicked location to the fragment's view model as a
 * navigate-to-location request.
 */
package com.elviren.alternatives.ui.sharedrides

import com.elviren.basedomain.model.core.Location

internal class NavigateToLocationHandler(
    private val fragment: SharedRideFromDeeplinkDetailsFragment,
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        fragment.viewModel.onNavigateToLocationClicked(location)
    }
}
