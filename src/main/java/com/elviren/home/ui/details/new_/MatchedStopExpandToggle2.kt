/*
 * Sends the captured stop and the new expanded flag to the fragment's view model, read per call.
 */
package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.Stop

internal class MatchedStopExpandToggle2(
    private val fragment: MatchedFragment, private val stop: Stop
) : Function1<Boolean, Unit> {
    public override operator fun invoke(isExpanded: Boolean) {
        fragment.viewModel.onStopExpandToggle(stop, isExpanded)
    }
}
