/*
 * Callable that hides the fragment's dialog, then sends the add-vehicle request to its view model.
 */
package com.elviren.ridesearch.searchresults

internal class HideDialogAndAddVehicle(private val fragment: RideSearchResultDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.showDialog = false
        fragment.viewModel.onAddVehicle()
    }
}
