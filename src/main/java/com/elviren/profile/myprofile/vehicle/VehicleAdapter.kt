/*
 * Shows a mixed list of section titles and vehicles in a RecyclerView, with one row type per
 * subclass of the sealed item class. getItemViewType maps each item to a type constant,
 * onCreateViewHolder turns that constant into the matching holder, and onBindViewHolder casts the
 * item at that position back to its subclass to bind it.
 */
package com.elviren.profile.myprofile.vehicle

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elviren.profile.model.VehicleUI
import com.elviren.profile.myprofile.TitleViewHolder
import com.elviren.profile.myprofile.vehicle.VehicleAdapter.VehicleAdapterItem.Title
import com.elviren.profile.myprofile.vehicle.VehicleAdapter.VehicleAdapterItem.Vehicle

/**
 * The click callback is passed to each vehicle holder when it is created, not when it is bound.
 */
class VehicleAdapter(private val items: List<VehicleAdapterItem>, private val onVehicleClickedListener: (VehicleUI) -> Unit ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TITLE -> TitleViewHolder.from(parent)
            // Any view type other than the two constants fails fast rather than returning a holder
            // that cannot be bound.
            VEHICLE -> VehicleViewHolder.from(parent, onVehicleClickedListener)
            else -> throw IllegalStateException("$viewType is invalid")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Because the item class is sealed, this `when` must cover every subclass, so a new item
        // kind fails to compile until it gets its own type constant.
        return when (items[position]) {
            is Title -> TITLE
            is Vehicle -> VEHICLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VehicleViewHolder) {
            // The cast is valid only because the holder type was chosen from the item at this same
            // position.
            holder.bind((items[position] as Vehicle).vehicle)
        } else if (holder is TitleViewHolder) {
            holder.bind((items[position] as Title).title)
        }
    }

    sealed class VehicleAdapterItem {
        data class Vehicle(val vehicle: VehicleUI) : VehicleAdapterItem()
        data class Title(val title: Int) : VehicleAdapterItem()
    }

    companion object {
        /**
         * These values exist only inside this adapter, pairing getItemViewType with
         * onCreateViewHolder.
         */
        private const val TITLE = 0
        private const val VEHICLE = 1
    }
}
