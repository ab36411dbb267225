/*
 * Sends the captured stop's location to the fragment's view model, which is read from the fragment
 * when invoked.
 */
package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.Stop

internal class MatchedNavigateLocation12(
    private val fragment: MatchedFragment, private val stop: Stop
) : Function0<Unit> {
    public override operator fun invoke() {
        fragment.viewModel.onNavigateLocation(stop.location)
    }
}
