/*
 * On invocation, forwards the captured stop's location to whatever view model the fragment
 * currently exposes.
 */
package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.Stop

internal class MatchedNavigateLocation18(
    private val fragment: MatchedFragment, private val stop: Stop
) : Function0<Unit> {
    public override operator fun invoke() {
        fragment.viewModel.onNavigateLocation(stop.location)
    }
}
