package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.Stop

internal class MatchedStopExpandToggle20(
    private val fragment: MatchedFragment, private val stop: Stop
) : Function1<Boolean, Unit> {
    public override operator fun invoke(isExpanded: Boolean) {
        // Toggles the captured stop; isExpanded carries the new expanded state.
        fragment.viewModel.onStopExpandToggle(stop, isExpanded)
    }
}
