/*
 * Callable that passes the given location, unchanged, to the view model's navigate-to-location
 * handler.
 */
package com.elviren.ridesearch.searchresults

import com.elviren.basedomain.model.core.Location

internal class NavigateToLocationAction(private val fragment: RideSearchResultDetailsFragment) : (Location) -> Unit {
    override fun invoke(location: Location) {
        fragment.viewModel.onNavigateToLocationClicked(location)
    }
}
