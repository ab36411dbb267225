/*
 * Binds one blocked person to a list row, showing the full name and a remove button that hands
 * that person back to the caller-supplied callback. Rows are inflated through the companion
 * factory, and the binding is created once per holder and reused across binds.
 */
package com.elviren.settings.ui.start.security.blocked

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elviren.basedomain.usecase.settings.BlockedPerson
import com.elviren.settings.R
import com.elviren.settings.databinding.BlacklistedPersonViewholderBinding
import com.elviren.util.addCircleRipple

class BlacklistedPersonViewHolder(
    root: View,
    private val onRemoveBlacklistedPersonClicked: (blockedPerson: BlockedPerson) -> Unit,
) : RecyclerView.ViewHolder(root) {

    private val binding: BlacklistedPersonViewholderBinding =
        BlacklistedPersonViewholderBinding.bind(root).apply {
            // The ripple is added once, when the holder is created, rather than on every bind.
            blacklistedPersonRemove.addCircleRipple()
        }

    fun bind(blacklistedPerson: BlockedPerson) {
        // The listener is replaced on every bind so that a recycled holder reports the person it
        // currently shows, not one it showed before.
        binding.blacklistedPersonRemove.setOnClickListener {
            onRemoveBlacklistedPersonClicked(blacklistedPerson)
        }
        // The first and last names are joined with a single space; a blank part still leaves that
        // space.
        binding.blacklistedName.text = "${blacklistedPerson.firstName} ${blacklistedPerson.lastName}"
    }

    companion object {
        fun from(
            parent: ViewGroup,
            onRemoveBlacklistedPersonClicked: (blockedPerson: BlockedPerson) -> Unit
        ): BlacklistedPersonViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing false for attachToRoot leaves attaching to the RecyclerView, which gives the
            // parent's layout params without adding the row twice.
            val view = inflater.inflate(R.layout.blacklisted_person_viewholder, parent, false)

            return BlacklistedPersonViewHolder(view, onRemoveBlacklistedPersonClicked)
        }
    }

}
