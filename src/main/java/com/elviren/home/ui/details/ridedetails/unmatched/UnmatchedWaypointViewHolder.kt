/*
 * Shows one intermediate stop of an unmatched ride as a RecyclerView row. Create a holder with
 * from, which inflates the stop layout, then call bind for each position. bind fills the address
 * view from the waypoint's street address and location and passes navigation clicks for that
 * location to the given callback. It also labels the row as an in-between stop with a stopover
 * icon.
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
import com.elviren.basedomain.model.ridedetails.UnmatchedWaypoint
import com.elviren.home.databinding.UnmatchedRideDetailsStopViewholderBinding

class UnmatchedWaypointViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    /**
     * The binding is created once per holder, so repeated bind calls on a recycled row reuse the
     * same views.
     */
    private val binding = UnmatchedRideDetailsStopViewholderBinding.bind(root)

    fun bind(
        unmatchedWaypointUI: UnmatchedWaypoint,
        onUnmatchedStopNavigationClicked: (location: Location) -> Unit,
    ) {
        binding.rideAddress.bindStop(
            street = unmatchedWaypointUI.streetAddress.street,
            postCode = unmatchedWaypointUI.streetAddress.postCode,
            city = unmatchedWaypointUI.streetAddress.city,
            houseNumber = unmatchedWaypointUI.streetAddress.houseNumber,
            location = unmatchedWaypointUI.location,
            onStopNavigationClickedListenerListener = onUnmatchedStopNavigationClicked,
        )
        // The dot indicator and meeting point are hidden and the direction icon is shown on every
        // bind, so a recycled row always looks the same.
        binding.rideAddress.hideDotIndicator()
        binding.rideAddress.hideMeetingPoint()
        binding.rideTitle.text = itemView.context.getString(R.string.inbetween_stop)
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            binding.rideTitle,
            ContextCompat.getDrawable(itemView.context, R.drawable.icon_stopover),
            null,
            null,
            null
        )
        binding.rideAddress.setDirectionIconVisibility(true)
    }

    companion object {
        fun from(viewGroup: ViewGroup): UnmatchedWaypointViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself, and passing the
            // parent still lets the layout params be resolved.
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(
                    com.elviren.home.R.layout.unmatched_ride_details_stop_viewholder,
                    viewGroup,
                    false
                )
            return UnmatchedWaypointViewHolder(view)
        }
    }
}
