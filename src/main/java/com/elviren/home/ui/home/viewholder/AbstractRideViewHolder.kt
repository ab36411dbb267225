/*
 * Fills the shared parts of a ride card: the header title, the additional-info row, the tint of
 * the icons and separators, and the start and end address and time lines. Subclasses, which are
 * tied to a concrete HomeRideUI type, call the public setters and the protected bindAddressAndTime
 * from their own binding code. The view lookups run once, when the holder is built, so every later
 * bind on a recycled holder reuses the same references.
 */
package com.elviren.home.ui.home.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.elviren.base_ui.R
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.setDrawableTintFromColor

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractRideViewHolder<T: HomeRideUI>(root: View): RecyclerView.ViewHolder(root), KoinComponent {

    /**
     * The formatter is injected lazily through Koin, so it is only resolved the first time a time
     * is formatted.
     */
    private val customDateTimeFormatters: CustomDateTimeFormatters by inject()
    /**
     * requireViewById throws if the id is absent, so any layout passed in must contain every id
     * looked up below.
     */
    private val titleView = itemView.requireViewById<TextView>(R.id.card_title)
    private val additionalInfoIcon = itemView.requireViewById<ImageView>(R.id.card_additional_info_icon)
    private val additionalInfoText = itemView.requireViewById<TextView>(R.id.card_additional_info_text)
    private val startAddressView = itemView.requireViewById<TextView>(R.id.startpoint_address)
    private val endAddressView = itemView.requireViewById<TextView>(R.id.endpoint_address)
    private val startTime = itemView.requireViewById<TextView>(R.id.startpoint_time)
    private val endTime = itemView.requireViewById<TextView>(R.id.endpoint_time)
    /**
     * These icons and separators are protected so that subclasses can show or hide them for their
     * own ride flags.
     */
    protected val recurrenceIcon = itemView.requireViewById<ImageView>(R.id.is_recurrence)
    protected val parkingIcon = itemView.requireViewById<ImageView>(R.id.parking)
    protected val poolCarIcon = itemView.requireViewById<ImageView>(R.id.poolcar)
    protected val poolCarSeparator = itemView.requireViewById<ImageView>(R.id.poolcar_separator)
    protected val parkingSeparator = itemView.requireViewById<ImageView>(R.id.parking_separator)
    protected val recurrenceSeparator = itemView.requireViewById<ImageView>(R.id.recurrence_separator)

    fun bindHeaderTitle(@StringRes title: Int) {
        titleView.setText(title)
    }

    fun setHeaderTextColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * One colour is applied to the info icon, the three feature icons and their separators. The
     * title and info text keep their own colours, and the title colour is set through
     * setHeaderTextColor.
     */
    fun setIconColors(@ColorInt color: Int) {
        additionalInfoIcon.setDrawableTintFromColor(color)
        recurrenceIcon.setDrawableTintFromColor(color)
        parkingSeparator.setDrawableTintFromColor(color)
        poolCarIcon.setDrawableTintFromColor(color)
        recurrenceSeparator.setDrawableTintFromColor(color)
        parkingIcon.setDrawableTintFromColor(color)
        poolCarSeparator.setDrawableTintFromColor(color)
    }

    fun bindAdditionalInfoTitle(@StringRes title: Int) {
        additionalInfoText.setText(title)
    }

    fun bindAdditionalInfoIcon(@DrawableRes icon: Int) {
        additionalInfoIcon.setImageResource(icon)
    }

    /**
     * Both views always change together, so the icon and its label are never shown apart.
     */
    fun showAdditionalInfoContainer() {
        additionalInfoIcon.setVisibility(View.VISIBLE)
        additionalInfoText.setVisibility(View.VISIBLE)
    }

    /**
     * GONE, not INVISIBLE, so the row gives up its space in the card layout.
     */
    fun hideAdditionalInfoContainer() {
        additionalInfoIcon.setVisibility(View.GONE)
        additionalInfoText.setVisibility(View.GONE)
    }

    /**
     * Only the time of day is shown, because toLocalTime drops the date. A start at 08:15 on any
     * day is passed through formatShortTime and placed into the at_placeholder_time string, for
     * both start and end.
     */
    private fun bindAddressAndTimeBody(rideUI: T) {
        val context = itemView.context
        startAddressView.text = rideUI.startPointUI.address
        endAddressView.text = rideUI.endPointUI.address
        startTime.text = String.format(
            context.getString(R.string.at_placeholder_time),
            customDateTimeFormatters.formatShortTime(rideUI.startPointUI.dateTime.toLocalTime()),
        )
        endTime.text = String.format(
            context.getString(R.string.at_placeholder_time),
            customDateTimeFormatters.formatShortTime(rideUI.endPointUI.dateTime.toLocalTime()),
        )
    }

    /**
     * This is the only way subclasses reach the address and time binding. The body itself stays
     * private.
     */
    protected fun bindAddressAndTime(rideUI: T) {
        bindAddressAndTimeBody(rideUI)
    }
}
