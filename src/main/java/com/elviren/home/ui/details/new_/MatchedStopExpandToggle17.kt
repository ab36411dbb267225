package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.Stop

internal class MatchedStopExpandToggle17(
    private val fragment: MatchedFragment, private val stop: Stop
) : Function1<Boolean, Unit> {
    public override operator fun invoke(isExpanded: Boolean) {
        // Reads fragment.viewModel when fired, paired with the captured stop and isExpanded.
        fragment.viewModel.onStopExpandToggle(stop, isExpanded)
    }
}
