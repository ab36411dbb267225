package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.Stop

internal class MatchedStopExpandToggle14(
    private val fragment: MatchedFragment, private val stop: Stop
) : Function1<Boolean, Unit> {
    public override operator fun invoke(isExpanded: Boolean) {
        // Sends the captured stop together with the new expanded state isExpanded.
        fragment.viewModel.onStopExpandToggle(stop, isExpanded)
    }
}
