/*
 * Shows one row with the parking state for a stop. Each bind method makes the row visible and sets
 * the text and icon for a pending, available or unavailable state. The pending and unavailable
 * states also hide the extra info icon. hideParkingAvailability collapses the whole row.
 */
package com.elviren.home.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.R
import com.elviren.home.databinding.ParkingDetailsViewBinding

class ParkingDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with this as parent attaches the layout's views inside this ConstraintLayout.
     */
    private val binding = ParkingDetailsViewBinding.inflate(LayoutInflater.from(context), this)

    private val root = binding.root

    private val parkingIcon = binding.parkIcon
    private val parkingText = binding.parkingText
    private val additionalInfoIcon = binding.parkingInfoIcon

    fun bindParkingPending() {
        root.visibility = View.VISIBLE
        parkingText.text = context.getString(R.string.parking_space_requested)
        parkingIcon.setImageResource(R.drawable.icon_parking_search)
        hideAdditionalIcon()
    }

    /**
     * The info icon's visibility is left unchanged here. Callers pick it with showAdditionalIcon
     * or hideAdditionalIcon after this call.
     */
    fun bindParkingAvailable(text: String) {
        root.visibility = View.VISIBLE
        parkingText.text = text
        parkingIcon.setImageResource(R.drawable.icon_parking)
    }

    fun bindParkingUnavailable() {
        root.visibility = View.VISIBLE
        parkingText.text = context.getString(R.string.no_park_space_found)
        parkingIcon.setImageResource(R.drawable.icon_parking_disabled)
        hideAdditionalIcon()
    }

    fun showAdditionalIcon() {
        additionalInfoIcon.visibility = View.VISIBLE
    }

    fun hideAdditionalIcon() {
        additionalInfoIcon.visibility = View.GONE
    }

    /**
     * The listener is set on the root, so a tap anywhere in the row fires it, not only a tap on
     * the info icon. A later call replaces the earlier listener.
     */
    fun setAdditionalInfoIconListener(onClick: () -> Unit) {
        root.setOnClickListener {
            onClick()
        }
    }

    fun hideParkingAvailability() {
        root.visibility = View.GONE
    }

}
