/*
 * Callable that accepts the shown ride result as driver by passing the driver role and the
 * result's id to the fragment's view model.
 */
package com.elviren.ridesearch.searchresults

import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.ridesearch.DetailedRideSearchResult

internal class AcceptRideAsDriverAction(
    private val fragment: RideSearchResultDetailsFragment,
    private val result: DetailedRideSearchResult,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onAcceptRideResult(Role.Driver, result.id)
    }
}
