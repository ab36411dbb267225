package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.Stop

internal class MatchedStopExpandToggle11(
    private val fragment: MatchedFragment, private val stop: Stop
) : Function1<Boolean, Unit> {
    public override operator fun invoke(isExpanded: Boolean) {
        // The stop is bound once; each call differs only in the flag isExpanded.
        fragment.viewModel.onStopExpandToggle(stop, isExpanded)
    }
}
