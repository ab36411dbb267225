package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.Stop

internal class MatchedStopExpandToggle20(
    private val fragment: MatchedFragment, private val stop: Stop
) : Function1<Boolean, Unit> {
    public override operator fun invoke(p1: Boolean) {
        // Toggles the captured stop; p1 carries the new expanded state.
        fragment.viewModel.onStopExpandToggle(stop, p1)
    }
}
