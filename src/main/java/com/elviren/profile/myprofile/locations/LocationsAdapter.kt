/*
 * Drives a RecyclerView of saved locations that mixes section titles, location rows and an
 * add-location row. getItemViewType maps each LocationsAdapterItem to an integer type.
 * onCreateViewHolder turns that integer into the matching holder and passes it the callbacks it
 * needs. onBindViewHolder then pushes the item's data into the holder. The type numbers in the two
 * methods must stay in step, because the casts in onBindViewHolder assume each holder only
 * receives the item kind that produced its type.
 */
package com.elviren.profile.myprofile.locations

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.elviren.profile.model.SavedLocationUI
import com.elviren.profile.myprofile.TitleViewHolder

class LocationsAdapter(
    private val items: List<LocationsAdapterItem>,
    private val onAddLocationClicked: () -> Unit,
    private val onLocationClickedListener: (savedLocation: SavedLocationUI) -> Unit,
    private val onAddLocationRequestedListener: (savedLocation: SavedLocationUI) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The type codes are 0 for a title, 1 for home or work, 2 for custom, 3 for company and 4
        // for the add row. Any other value throws, so a new code returned by getItemViewType needs
        // a branch here as well.
        return when (viewType) {

            0 -> {
                TitleViewHolder.from(parent)
            }
            1 -> {
                WorkHomeViewHolder.from(
                    parent,
                    onLocationClickedListener,
                    onAddLocationRequestedListener
                )
            }
            2 -> {
                FavoriteViewHolder.from(
                    parent,
                    onLocationClickedListener
                )
            }

            3 -> {
                CompanyViewHolder.from(
                    parent,
                    onLocationClickedListener
                )
            }
            4 -> {
                AddLocationViewHolder.from(parent, onAddLocationClicked)
            }
            else -> {
                throw IllegalStateException("$viewType is invalid")
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are matched by class, so a WorkHomeViewHolder at a position whose item is not a
        // Location would fail its cast with ClassCastException. AddLocationViewHolder gets its
        // callback when it is created and has no branch here.
        when (holder) {
            is WorkHomeViewHolder -> {
                val item = items[position] as LocationsAdapterItem.Location
                holder.bind(item.savedLocation)
            }
            is FavoriteViewHolder -> {
                val item = items[position] as LocationsAdapterItem.Location
                holder.bind(item.savedLocation)
            }

            is CompanyViewHolder -> {
                val item = items[position] as LocationsAdapterItem.Location
                holder.bind(item.savedLocation)
            }
            is TitleViewHolder -> {
                val item = items[position] as LocationsAdapterItem.Title
                holder.bind(item.title)

            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is LocationsAdapterItem.Title -> 0
            is LocationsAdapterItem.Location -> {
                // Home and Work share type 1 and one holder, which picks its icon from the
                // subclass.
                when (item.savedLocation) {
                    is SavedLocationUI.Company -> {
                        3
                    }
                    is SavedLocationUI.Home, is SavedLocationUI.Work -> {
                        1
                    }
                    is SavedLocationUI.Custom -> {
                        2
                    }
                }
            }
            LocationsAdapterItem.AddLocation -> {
                4
            }
        }
    }

    sealed class LocationsAdapterItem {

        data class Location(val savedLocation: SavedLocationUI) : LocationsAdapterItem()
        data class Title(@StringRes val title: Int) : LocationsAdapterItem()
        object AddLocation : LocationsAdapterItem()
    }
}
