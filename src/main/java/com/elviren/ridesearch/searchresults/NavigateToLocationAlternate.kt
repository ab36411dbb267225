/*
 * Callable with the same effect as NavigateToLocationAction: it passes the location to the view
 * model unchanged.
 */
package com.elviren.ridesearch.searchresults

import com.elviren.basedomain.model.core.Location

internal class NavigateToLocationAlternate(private val fragment: RideSearchResultDetailsFragment) : (Location) -> Unit {
    override fun invoke(location: Location) {
        fragment.viewModel.onNavigateToLocationClicked(location)
    }
}
