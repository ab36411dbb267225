/*
 * Callable that accepts the shown ride result as passenger by passing the passenger role and the
 * result's id to the fragment's view model.
 */
package com.elviren.ridesearch.searchresults

import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.ridesearch.DetailedRideSearchResult

internal class AcceptRideAsPassengerAction(
    private val fragment: RideSearchResultDetailsFragment,
    private val result: DetailedRideSearchResult,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onAcceptRideResult(Role.Passenger, result.id)
    }
}
