/*
 * Draws a date section header on the home list. Today's group shows the localized "today" string
 * in the theme accent colour. Any other day shows the given date text in grey.
 */
package com.elviren.home.ui.home.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elviren.base_ui.R
import com.elviren.home.databinding.RideHeaderViewholderBinding
import com.elviren.util.ui.getAppColor

import org.koin.core.component.KoinComponent

internal class HeaderViewHolder(
    root: View,
) : RecyclerView.ViewHolder(root), KoinComponent {

    private val binding = RideHeaderViewholderBinding.bind(root)
    private val headerText = binding.rideHeaderText

    fun bind(date: String, isToday: Boolean) {
        // Both branches set colour and text, so a recycled header never keeps the styling of a
        // previous date.
        if (isToday) {
            // getAppColor is given a theme attribute, not a colour resource, so the accent follows
            // the current theme.
            headerText.setTextColor(itemView.context.getAppColor(R.attr.colorAccent))
            headerText.setText(itemView.context.getString(R.string.today))
        } else {
            // When isToday is false the date string is shown as given, with no formatting here.
            headerText.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey100))
            headerText.text = date
        }
    }

    companion object {
        fun from(parent: ViewGroup): HeaderViewHolder {
            return HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    com.elviren.home.R.layout.ride_header_viewholder,
                    parent,
                    false,
                ),
            )
        }
    }
}
