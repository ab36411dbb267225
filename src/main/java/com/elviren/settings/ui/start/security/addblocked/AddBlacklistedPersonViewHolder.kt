/*
 * Displays one person as a RecyclerView row. `from` inflates the row layout and builds the holder,
 * and `init` styles the circle once. `bind` then fills in the name, company and picture for each
 * item, and it routes taps on the circle to the callback supplied at creation.
 */
package com.elviren.settings.ui.start.security.addblocked

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elviren.basedomain.usecase.settings.LastPersonTravelledWith
import com.elviren.settings.R
import com.elviren.settings.databinding.AddBlacklistedPersonViewholderBinding
import com.elviren.util.addCircleRipple

class AddBlacklistedPersonViewHolder(
    root: View,
    private val onAddBlacklistedPersonClicked: (LastPersonTravelledWith) -> Unit
) : RecyclerView.ViewHolder(root) {

    private val binding = AddBlacklistedPersonViewholderBinding.bind(root)

    /**
     * Runs once per holder rather than on every bind, because the circle styling does not depend
     * on which person is shown.
     */
    init {
        binding.circleAddBlockedPerson.addCircleRipple()
    }

    fun bind(toBlacklist: LastPersonTravelledWith) {
        // The listener is replaced on every bind, so a recycled holder reports the person it
        // currently shows and not an earlier one.
        binding.circleAddBlockedPerson.setOnClickListener {
            onAddBlacklistedPersonClicked(toBlacklist)
        }
        val name = toBlacklist.let { "${it.firstName} ${it.lastName}" }
        binding.addBlacklistedName.text = name
        // Both branches set visibility because a recycled row may still carry GONE or VISIBLE from
        // its previous person; an empty company name hides the line.
        if (toBlacklist.companyName.isEmpty()) {
            binding.addBlacklistedCompany.visibility = View.GONE
        } else {
            binding.addBlacklistedCompany.text = toBlacklist.companyName
            binding.addBlacklistedCompany.visibility = View.VISIBLE
        }
        binding.addBlacklistedPicture.loadImage(
            name,
            toBlacklist.picture
        )
    }

    companion object {

        fun from(
            parent: ViewGroup,
            onAddBlacklistedPersonClicked: (LastPersonTravelledWith) -> Unit
        ): AddBlacklistedPersonViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val containerView =
                layoutInflater.inflate(R.layout.add_blacklisted_person_viewholder, parent, false)
            return AddBlacklistedPersonViewHolder(
                containerView,
                onAddBlacklistedPersonClicked
            )
        }
    }
}
