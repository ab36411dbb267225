/*
 * Pairs the bound stop with each incoming expanded flag and hands both to the fragment's current
 * view model.
 */
package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.ridedetails.Stop

internal class MatchedStopExpandToggle8(
    private val fragment: MatchedFragment, private val stop: Stop
) : Function1<Boolean, Unit> {
    public override operator fun invoke(isExpanded: Boolean) {
        fragment.viewModel.onStopExpandToggle(stop, isExpanded)
    }
}
