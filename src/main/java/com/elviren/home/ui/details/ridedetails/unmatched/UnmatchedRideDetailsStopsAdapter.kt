/*
 * Lists the stops of an unmatched ride and picks each row's holder by position alone: the first
 * row is the departure, the last is the arrival and the rest are waypoints. onBindViewHolder then
 * casts the item at each position to the matching subtype, so the list must be ordered Start, then
 * Waypoints, then End. Every holder receives the same navigation listener.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elviren.basedomain.model.core.Location

class UnmatchedRideDetailsStopsAdapter(
        private var items: List<UnmatchedRideDetailsStopsAdapterItem> = listOf(),
        private val onStopNavigationClickedListener: (Location) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val DEPARTURE = 0
        private const val ARRIVAL = 1
        private const val WAYPOINT = 3
    }

    /**
     * The branches are checked in order, so a single-item list counts as a departure and must hold
     * a Start. For four items, the types are 0, 3, 3, 1.
     */
    override  fun getItemViewType(position: Int): Int = when (position) {
        0 -> DEPARTURE
        items.size -1 -> ARRIVAL
        else -> WAYPOINT
    }

    /**
     * Replaces the whole list and redraws every row, with no diffing between the old and new
     * lists.
     */
    fun setData(toAdd: List<UnmatchedRideDetailsStopsAdapterItem>) {
        items = toAdd
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DEPARTURE -> UnmatchedDepartureStopViewHolder.from(parent)
            ARRIVAL -> UnmatchedArrivalStopViewHolder.from(parent)
            WAYPOINT -> UnmatchedWaypointViewHolder.from(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    /**
     * Any item whose subtype does not match its position, such as a Waypoint at index 0, makes its
     * cast throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is UnmatchedDepartureStopViewHolder -> holder.bind((items[position] as UnmatchedRideDetailsStopsAdapterItem.Start).unmatchedStopUI, onStopNavigationClickedListener)
        is UnmatchedArrivalStopViewHolder -> holder.bind((items[position] as UnmatchedRideDetailsStopsAdapterItem.End).unmatchedStopUI, onStopNavigationClickedListener)
        is UnmatchedWaypointViewHolder -> holder.bind((items[position] as UnmatchedRideDetailsStopsAdapterItem.Waypoint).unmatchedWaypointUI, onStopNavigationClickedListener)
        else -> {}
    }

    override fun getItemCount(): Int = items.size
}
