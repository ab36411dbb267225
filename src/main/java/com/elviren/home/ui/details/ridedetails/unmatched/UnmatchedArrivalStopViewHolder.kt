/*
 * Shows the final stop of an unmatched ride as one list row. The holder inflates the shared stop
 * layout and lets the delegated StopAddressAndTimeBinderImpl fill the address view and hook up the
 * navigation callback. Each holder gets its own instance of that binder. It then labels the row as
 * the latest arrival, with a pin icon and an accented dot.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.ridedetails.UnmatchedStartEndPoint
import com.elviren.home.databinding.UnmatchedRideDetailsStopViewholderBinding
import com.elviren.home.ui.details.ridedetails.matched.stops.StopAddressAndTimeBinder
import com.elviren.home.ui.details.ridedetails.matched.stops.StopAddressAndTimeBinderImpl

class UnmatchedArrivalStopViewHolder(root: View): RecyclerView.ViewHolder(root), StopAddressAndTimeBinder by StopAddressAndTimeBinderImpl() {
    private val binding = UnmatchedRideDetailsStopViewholderBinding.bind(root)

    companion object {
        fun from(viewGroup: ViewGroup): UnmatchedArrivalStopViewHolder {
            // attachToRoot is false because RecyclerView attaches item views to the parent itself.
            // The parent is passed only so the row's layout params are resolved against it.
            return UnmatchedArrivalStopViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(com.elviren.home.R.layout.unmatched_ride_details_stop_viewholder, viewGroup, false)
            )
        }
    }

    fun bind(unmatchedStopUI: UnmatchedStartEndPoint, onUnmatchedStopNavigationClicked: (Location) -> Unit) {
        bindAddressAndTime(unmatchedStopUI.addressAndTime, binding.rideAddress, onUnmatchedStopNavigationClicked)
        // The title, icon, dot and direction icon are set again on every bind, since RecyclerView
        // may hand this same holder a different item later.
        binding.rideTitle.text = itemView.context.getString(R.string.latest_arrival)
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            binding.rideTitle,
            ContextCompat.getDrawable(itemView.context, R.drawable.icon_location_pin),
            null,
            null,
            null
        )
        binding.rideAddress.bindDotIndicatorAccented()
        binding.rideAddress.setDirectionIconVisibility(true)
    }
}
