/*
 * Shows one saved favorite location as a RecyclerView row, built the same way as the company row
 * but from the favorite layout. from inflates the view; bind writes the name and uses the
 * delegated binder to hide an empty comment or address. A tap hands that location to the listener.
 */
package com.elviren.profile.myprofile.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elviren.profile.R
import com.elviren.profile.databinding.FavoriteSavedItemViewholderBinding
import com.elviren.profile.model.SavedLocationUI

class FavoriteViewHolder(
    root: View,
    private val onLocationClickedListener: (SavedLocationUI) -> Unit
) : RecyclerView.ViewHolder(root), LocationDetailsBinder by LocationDetailsBinderImpl() {

    private val binding = FavoriteSavedItemViewholderBinding.bind(root)

    fun bind(location: SavedLocationUI) {
        bindCommentIfNotEmpty(binding.locationComment, location.comment)
        bindDescriptionIfNotEmpty(binding.locationDescr, location.address)
        binding.locationName.text = location.name
        // Replaced on each bind so that, after recycling, the click reports the row's current
        // location and not an earlier one.
        itemView.setOnClickListener {
            onLocationClickedListener(location)
        }
    }

    companion object {
        fun from(
            parent: ViewGroup,
            onLocationClickedListener: (SavedLocationUI) -> Unit
        ): FavoriteViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = inflater.inflate(R.layout.favorite_saved_item_viewholder, parent, false)
            return FavoriteViewHolder(root, onLocationClickedListener)
        }
    }
}
