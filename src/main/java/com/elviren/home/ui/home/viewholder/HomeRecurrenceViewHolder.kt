/*
 * Adapts a RecyclerView row to show a recurring-ride template card drawn with Compose. The
 * companion's from inflates the row layout, the constructor binds it once, and bind installs the
 * Compose content and routes taps back to the caller with the bound template.
 */
package com.elviren.home.ui.home.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.home.R
import com.elviren.home.databinding.HomeRecurrenceRideViewholderBinding
import com.elviren.home.ui.home.model.HomeRecurrenceTemplateUI
import com.elviren.home.ui.home.model.HomeRideUI

class HomeRecurrenceViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    /**
     * Bound once per holder, so each later bind call reuses this binding instead of binding the
     * row view again.
     */
    private val binding: HomeRecurrenceRideViewholderBinding = HomeRecurrenceRideViewholderBinding.bind(root)

    /**
     * Bind the [ride] to the binding instance
     */
    fun bind(
        ride: HomeRecurrenceTemplateUI,
        onClick: (HomeRideUI) -> Unit,
    ) {
        binding.root.setContent {
            // Padding comes before clip and the click handler, so the 8dp-rounded tap area sits
            // inside the side margin and the 11dp vertical gap rather than covering them.
            RecurringTemplateView(
                modifier =
                Modifier
                    .padding(
                        horizontal = dimensionResource(id = com.elviren.base_ui.R.dimen.default_side_margin),
                        vertical = 11.dp,
                    )
                    .clip(boxShape)
                    .clickableWithoutTheme {
                        // This compiles only because HomeRecurrenceTemplateUI is a HomeRideUI, so
                        // the callback receives the bound template itself.
                        onClick(ride)
                    },
            )
        }
    }

    companion object {
        /**
         * Inflates a new [HomeRecurrenceViewHolder] for the given [parent].
         */
        fun from(parent: ViewGroup): HomeRecurrenceViewHolder =
            LayoutInflater.from(parent.context).inflate(
                R.layout.home_recurrence_ride_viewholder,
                parent,
                false,
            ).let {
                // attachToRoot is false above because RecyclerView attaches the row itself, while
                // parent is still passed so the layout params are resolved from it.
                HomeRecurrenceViewHolder(it)
            }
    }
}
