/*
 * Shows past rides as a list of date headers, matched rides and unmatched rides, and ListAdapter
 * diffs each new list through RideItemDiffUtilCallback. getItemViewType turns each item's class
 * into an int, onCreateViewHolder builds the holder for that int, and onBindViewHolder casts the
 * item back by holder type. All three steps must agree, or binding fails at a cast.
 */
package com.elviren.home.ui.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elviren.home.ui.home.model.HomeMatchedRideUI
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.home.ui.home.viewholder.HeaderViewHolder
import com.elviren.home.ui.home.viewholder.PastMatchedRideViewHolder
import com.elviren.home.ui.home.viewholder.UnmatchedRidePastViewHolder

/**
 * Adapter with support for past rides
 */
class PastRideAdapter(
  private val personClickListener: (String) -> Unit,
  private val rideClickListener: (HomeRideUI) -> Unit,
  private val onRatingClick: (HomeMatchedRideUI.PastMatchedRideUI) -> Unit,
  private val onOptionalMatchingClick: (String) -> Unit,
) : ListAdapter<HomeItem, RecyclerView.ViewHolder>(
  RideItemDiffUtilCallback()
) {
  /**
   * Each cast assumes getItemViewType gave this position the matching view type. Unmatched rides
   * get the optional-matching callback in place of the rating callback.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
    is PastMatchedRideViewHolder -> holder.bind(
      (getItem(position) as HomeItem.Ride.PastRideMatched).ride,
      rideClickListener,
      personClickListener,
      onRatingClick
    )
    is UnmatchedRidePastViewHolder -> holder.bind(
      (getItem(position) as HomeItem.Ride.RideUnmatched).ride,
      rideClickListener,
      onOptionalMatchingClick
    )
    is HeaderViewHolder -> {
      val header = getItem(position) as HomeItem.Header
      holder.bind(header.date, header.isToday)
    }
    else -> Unit
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      HEADER -> HeaderViewHolder.from(parent)
      ITEM_PAST_MATCHED -> PastMatchedRideViewHolder.from(parent)
      ITEM_PAST_UNMATCHED -> UnmatchedRidePastViewHolder.from(parent)
      else -> throw ClassCastException("Unknown viewType $viewType")
    }
  }

  /**
   * Only headers, past matched rides and unmatched rides are accepted. Any other HomeItem, such as
   * a recurrence or a call to action, throws here before a holder is created.
   */
  override fun getItemViewType(position: Int) = when (getItem(position)) {
    is HomeItem.Header -> HEADER
    is HomeItem.Ride.PastRideMatched -> ITEM_PAST_MATCHED
    is HomeItem.Ride.RideUnmatched -> ITEM_PAST_UNMATCHED
    else -> throw ClassCastException("Unknown type ${getItem(position)}")
  }

  /**
   * Hands the list to ListAdapter, which diffs it against the current list before updating rows.
   */
  fun submitRides(rideList: List<HomeItem>) {
    submitList(rideList)
  }

  companion object {
    private const val HEADER = 0
    private const val ITEM_PAST_MATCHED = 3
    private const val ITEM_PAST_UNMATCHED = 4
  }
}
