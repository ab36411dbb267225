/*
 * Forwards search button clicks to the fragment's current view model.
 */
package com.elviren.ridesearch.mainpage

internal class SearchRideClickCallback(private val fragment: RideSearchFragment): () -> Unit {
    override fun invoke() = fragment.viewModel.onSearchRideClicked()
}
