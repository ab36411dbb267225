/*
 * Passes the bound stop's location to the view model that the fragment holds at call time.
 */
package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.Stop

internal class MatchedNavigateLocation15(
    private val fragment: MatchedFragment, private val stop: Stop
) : Function0<Unit> {
    public override operator fun invoke() {
        fragment.viewModel.onNavigateLocation(stop.location)
    }
}
