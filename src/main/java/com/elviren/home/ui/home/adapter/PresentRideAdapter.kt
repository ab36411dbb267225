/*
 * Shows current rides as a list with five row kinds: date headers, matched rides, unmatched rides,
 * recurrences and calls to action. Lists passed to submitList are diffed by
 * RideItemDiffUtilCallback. getItemViewType maps each item's class to an int, onCreateViewHolder
 * builds the holder for that int, and onBindViewHolder casts the item back by holder type and
 * wires the constructor's click callbacks.
 */
package com.elviren.home.ui.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.home.ui.home.viewholder.CallToActionViewHolder
import com.elviren.home.ui.home.viewholder.HeaderViewHolder
import com.elviren.home.ui.home.viewholder.HomeRecurrenceViewHolder
import com.elviren.home.ui.home.viewholder.PresentMatchedRideViewHolder
import com.elviren.home.ui.home.viewholder.UnmatchedRideViewHolder

/**
 * Adapter with support for present rides
 */
class PresentRideAdapter(
  private val rideClickListener: (HomeRideUI) -> Unit,
  private val personClickListener: (String) -> Unit,
  private val ctaClickListener: (HomeItem.CallToAction) -> Unit,
  private val onOptionalMatchingClick: (String) -> Unit,
) : ListAdapter<HomeItem, RecyclerView.ViewHolder>(
  RideItemDiffUtilCallback()
) {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      HEADER -> HeaderViewHolder.from(parent)
      ITEM_MATCHED -> PresentMatchedRideViewHolder.from(parent)
      ITEM_UNMATCHED -> UnmatchedRideViewHolder.from(parent)
      ITEM_RECURRENCE -> HomeRecurrenceViewHolder.from(parent)
      ITEM_CTA -> CallToActionViewHolder.from(parent)
      else -> throw ClassCastException("Unknown viewType $viewType")
    }
  }

  /**
   * A HomeItem of any other kind, such as a past matched ride, throws here before
   * onCreateViewHolder is reached.
   */
  override fun getItemViewType(position: Int): Int = when (getItem(position)) {
    is HomeItem.Header -> HEADER
    is HomeItem.CallToAction -> ITEM_CTA
    is HomeItem.Ride.PresentRideMatched -> ITEM_MATCHED
    is HomeItem.Ride.RideUnmatched -> ITEM_UNMATCHED
    is HomeItem.Ride.Recurrence -> ITEM_RECURRENCE
    else -> throw ClassCastException("Unknown type ${getItem(position)}")
  }

  /**
   * Each cast assumes the holder was created for this position's view type. A holder of any other
   * type falls through the when and binds nothing. Matched and unmatched rides both get the
   * optional-matching callback, and a call to action is passed whole to its listener.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is PresentMatchedRideViewHolder -> {
        val ride = getItem(position) as HomeItem.Ride.PresentRideMatched
        holder.bind(ride.ride, rideClickListener, personClickListener, onOptionalMatchingClick)
      }
      is UnmatchedRideViewHolder -> {
        val ride = getItem(position) as HomeItem.Ride.RideUnmatched
        holder.bind(ride.ride, rideClickListener, onOptionalMatchingClick)
      }
      is HomeRecurrenceViewHolder -> holder.bind(
        (getItem(position) as HomeItem.Ride.Recurrence).ride,
        rideClickListener
      )
      is HeaderViewHolder -> {
        val header = getItem(position) as HomeItem.Header
        holder.bind(header.date, header.isToday)
      }
      is CallToActionViewHolder -> holder.bind(getItem(position) as HomeItem.CallToAction, ctaClickListener)
    }
  }

  /**
   * Each value must be unique, so that every int from getItemViewType leads to exactly one holder
   * in onCreateViewHolder.
   */
  companion object {
    private const val HEADER = 0
    private const val ITEM_MATCHED = 1
    private const val ITEM_UNMATCHED = 2
    private const val ITEM_RECURRENCE = 3
    private const val ITEM_CTA = 4
  }
}
