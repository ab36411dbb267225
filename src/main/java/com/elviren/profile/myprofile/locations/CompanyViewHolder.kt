/*
 * Shows one saved company location as a RecyclerView row: from inflates the row layout, and bind
 * fills the name, comment and address for each item. Comment and address views are shown or hidden
 * by the delegated LocationDetailsBinderImpl, and tapping the row passes that location to the
 * listener.
 */
package com.elviren.profile.myprofile.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elviren.profile.R
import com.elviren.profile.databinding.CompanySavedItemViewholderBinding
import com.elviren.profile.model.SavedLocationUI

class CompanyViewHolder(
    root: View,
    private val onLocationClickedListener: (SavedLocationUI) -> Unit
) : RecyclerView.ViewHolder(root), LocationDetailsBinder by LocationDetailsBinderImpl() {

    private val binding = CompanySavedItemViewholderBinding.bind(root)

    fun bind(location: SavedLocationUI) {
        bindCommentIfNotEmpty(binding.locationComment, location.comment)
        bindDescriptionIfNotEmpty(binding.locationDescr, location.address)
        binding.locationName.text = location.name
        // Set again on every bind, so a recycled row reports the location it shows now rather than
        // one it showed before.
        itemView.setOnClickListener {
            onLocationClickedListener(location)
        }
    }

    companion object {
        fun from(
            parent: ViewGroup,
            onLocationClickedListener: (SavedLocationUI) -> Unit
        ): CompanyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = inflater.inflate(R.layout.company_saved_item_viewholder, parent, false)
            return CompanyViewHolder(root, onLocationClickedListener)
        }
    }
}
