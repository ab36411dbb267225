/*
 * Location callback that hands each clicked location to the fragment's view model for its
 * navigation handling.
 */
package com.elviren.alternatives.ui.sharedrides

import com.elviren.basedomain.model.core.Location

internal class NavigateToLocationHandler2(
    private val fragment: SharedRideFromDeeplinkDetailsFragment,
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        fragment.viewModel.onNavigateToLocationClicked(location)
    }
}
