/*
 * Binds a card for a past ride that never matched. It reuses all of UnmatchedRideViewHolder's
 * binding and changes only the header to a "searched for" string chosen by the ride's role.
 * Instances are created through from, which inflates the unmatched-ride layout.
 */
package com.elviren.home.ui.home.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elviren.base_ui.R
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.home.ui.home.model.HomeUnmatchedRideUI

class UnmatchedRidePastViewHolder(root: View) :
    UnmatchedRideViewHolder(root) {

    /**
     * Maps the three unmatched search types to header strings. Any other HomeRideUI throws
     * IllegalStateException through error, so only unmatched rides may be bound here.
     */
    override fun getHeaderTitle(rideUI: HomeRideUI): Int {
        return when (rideUI) {
            is HomeUnmatchedRideUI.UnmatchedDriverRideSearchUI -> R.string.searched_for_driver
            is HomeUnmatchedRideUI.UnmatchedPassengerRideSearchUI -> R.string.searched_for_passenger
            is HomeUnmatchedRideUI.UnmatchedDriverOrPassengerRideSearchUI -> R.string.searched_for_driver_or_passenger
            else -> error("Past unmatched ViewHolder should not bind to a matched RideUI type")
        }
    }

    companion object {
        /**
         * Returns the base type, so callers can hold it like any other unmatched holder. The view
         * is inflated without being attached to the parent.
         */
        fun from(parent: ViewGroup): UnmatchedRideViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(com.elviren.home.R.layout.unmatched_ride_viewholder, parent, false)

            return UnmatchedRidePastViewHolder(view)
        }
    }
}
