/*
 * Walks the adapter positions from the first to the last visible one. For each bound
 * UnmatchedRideViewHolder whose ride is new and not yet in homeFragment.lastHighlightedRides, it
 * launches a ripple highlight on the main dispatcher, records the intentId and reports the ride to
 * homeViewModel.onRideScrolled. Every new ride in view also gets a main-thread job that clears its
 * highlight at once if its view is off the window, or when the view later detaches.
 */
package com.elviren.home.ui.home

import androidx.core.view.doOnDetach
import androidx.recyclerview.widget.RecyclerView
import com.elviren.home.ui.home.viewholder.UnmatchedRideViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Looks at the rides visible in the recyclerview and highlights the new ones
 * (if they're not already highlighted)
 */
internal suspend fun CoroutineScope.highlightVisibleRides(
    firstPositionVisible: Int,
    lastPositionVisible: Int,
    recyclerView: RecyclerView,
    homeFragment: HomeFragment
) {
    // The range is inclusive at both ends, so 3..5 checks three positions; if first exceeds last,
    // the loop body never runs.
    for (i in firstPositionVisible..lastPositionVisible) {
        (recyclerView.findViewHolderForAdapterPosition(i) as? UnmatchedRideViewHolder)?.let {
            val ride = it.data
            if (ride != null) {
                if (ride.isNew && !homeFragment.lastHighlightedRides.contains(ride.intentId)) {
                    launch(Dispatchers.Main) {
                        it.highlightWithRipple()
                    }.apply {
                        // The ride is recorded as soon as launch returns, before the ripple has
                        // run, so a repeat call for the same visible range skips it.
                        homeFragment.lastHighlightedRides.add(ride.intentId)
                        homeFragment.homeViewModel.onRideScrolled(ride)
                    }
                }

                launch(Dispatchers.Main) {
                    if (ride.isNew) {
                        if (!it.itemView.isAttachedToWindow) it.removeHighlightInstant()
                        else {
                            //wait until it's detached, then reset it
                            it.itemView.doOnDetach { _ ->
                                it.removeHighlightInstant()
                            }
                        }
                    }
                }
            }
        }
    }
}
