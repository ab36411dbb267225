/*
 * Maps a live-location status to an optional call-to-action for the home list, and on every call
 * also posts that status to the view model's live data.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.usecase.home.LiveLocationStatus
import com.elviren.home.ui.home.adapter.HomeItem

internal class LiveLocationCtaMapper(private val viewModel: HomeViewModel) :
    (LiveLocationStatus) -> HomeItem.CallToAction?
{
    override fun invoke(liveLocationResult: LiveLocationStatus): HomeItem.CallToAction? {
        viewModel._liveLocationStatus.postValue(liveLocationResult)

        // Driver and passenger statuses pass their ride id into the matching call-to-action, while
        // Inactive yields no call-to-action.
        return when (liveLocationResult) {
            is LiveLocationStatus.ActiveDriver -> HomeItem.CallToAction.CtaLiveLocationDriver(liveLocationResult.rideId)
            is LiveLocationStatus.ActivePassenger -> HomeItem.CallToAction.CtaLiveLocationPassenger(liveLocationResult.rideId)
            LiveLocationStatus.Inactive -> null
        }
    }
}
