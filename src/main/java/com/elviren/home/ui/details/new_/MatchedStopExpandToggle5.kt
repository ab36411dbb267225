package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.Stop

internal class MatchedStopExpandToggle5(
    private val fragment: MatchedFragment, private val stop: Stop
) : Function1<Boolean, Unit> {
    public override operator fun invoke(isExpanded: Boolean) {
        // Passes the same stop every time; only the expanded flag isExpanded varies.
        fragment.viewModel.onStopExpandToggle(stop, isExpanded)
    }
}
