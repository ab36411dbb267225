/*
 * Binds the home and work rows of the saved-locations list. bind picks an icon from the location's
 * subclass and sets the name. It then switches between an add-address mode, where only the button
 * reacts to clicks, and a details mode, where the whole row opens the location. Comment and
 * address display is handed through the LocationDetailsBinder interface to a
 * LocationDetailsBinderImpl instance, so this class both implements and wraps that interface.
 */
package com.elviren.profile.myprofile.locations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elviren.base_ui.R
import com.elviren.profile.databinding.WorkHomeSavedItemViewholderBinding
import com.elviren.profile.model.SavedLocationUI
import com.elviren.util.addRipple

class WorkHomeViewHolder(
    root: View,
    private val onLocationClickedListener: (savedLocation: SavedLocationUI) -> Unit,
    private val onAddLocationRequestedListener: (savedLocation: SavedLocationUI) -> Unit
) : RecyclerView.ViewHolder(root), LocationDetailsBinder {
    private val locationDetailsBinder: LocationDetailsBinder = LocationDetailsBinderImpl()
    private val binding = WorkHomeSavedItemViewholderBinding.bind(root)
    fun bind(location: SavedLocationUI) {
        var imageRes: Int? = null

        // Only Home and Work get an icon. Any other subclass leaves imageRes null, and the icon
        // view keeps whatever image it already shows.
        when (location) {
            is SavedLocationUI.Home -> {
                imageRes = R.drawable.icon_home
            }
            is SavedLocationUI.Work -> {
                imageRes = R.drawable.icon_suitcase
            }
            else -> {
            }
        }
        imageRes?.let { binding.locationPictureIcon.setImageResource(it) }

        binding.locationName.text = location.name

        // Without an address, offer the add button instead of the location details
        if (location.address.isEmpty()) {
            // GONE removes the comment from the layout, while INVISIBLE keeps the description's
            // space reserved.
            binding.locationComment.visibility = View.GONE
            binding.locationDescr.visibility = View.INVISIBLE
            binding.addAddressBtn.visibility = View.VISIBLE
            // Rows are recycled, so a row listener left from an earlier details-mode bind is
            // cleared here. Only the button responds in this mode.
            itemView.setOnClickListener(null)
            binding.addAddressBtn.addRipple()
            binding.addAddressBtn.setOnClickListener {
                onAddLocationRequestedListener(location)
            }

        } else {
            bindCommentIfNotEmpty(binding.locationComment, location.comment)
            bindDescriptionIfNotEmpty(binding.locationDescr, location.address)
            binding.addAddressBtn.visibility = View.INVISIBLE
            // In details mode the add button is hidden, and a tap anywhere on the row reports the
            // location.
            itemView.setOnClickListener {
                onLocationClickedListener(location)
            }
        }
    }

    override fun bindCommentIfNotEmpty(commentTextView: TextView, comment: String) {
        locationDetailsBinder.bindCommentIfNotEmpty(commentTextView, comment)
    }

    override fun bindDescriptionIfNotEmpty(descriptionTextView: TextView, description: String) {
        locationDetailsBinder.bindDescriptionIfNotEmpty(descriptionTextView, description)
    }

    companion object {
        fun from(
            parent: ViewGroup,
            onLocationClickedListener: (savedLocation: SavedLocationUI) -> Unit,
            onAddLocationRequestedListener: (savedLocation: SavedLocationUI) -> Unit
        ): WorkHomeViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the holder's view itself. parent
            // is still passed so the layout params are generated from it.
            val view = layoutInflater.inflate(
                com.elviren.profile.R.layout.work_home_saved_item_viewholder,
                parent,
                false
            )
            return WorkHomeViewHolder(
                view,
                onLocationClickedListener,
                onAddLocationRequestedListener
            )
        }
    }
}
