/*
 * Renders one stop as a title line, an optional street line, a meeting point, a time, and a
 * postcode-and-city line. A direction button hands the stop's Location to a caller-supplied
 * callback. One bindStop overload fills every field from a StopAddressAndTime. The other takes
 * loose address parts and leaves the time and meeting point as they were. The dot indicator and
 * direction icon are styled by separate calls.
 */
package com.elviren.home.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.ridedetails.StopAddressAndTime
import com.elviren.home.R
import com.elviren.home.databinding.StopLayoutBinding
import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.addCircleRipple
import java.time.LocalTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StopAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), KoinComponent {

    /**
     * by inject() resolves the formatter from Koin lazily, on first use in bindTime.
     */
    private val customDateTimeFormatters: CustomDateTimeFormatters by inject()
    private val binding = StopLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val stopNameOrStreetAddress = binding.stopNameOrStreetAddress
    private val stopStreet = binding.stopStreet
    private val stopMeetingPoint = binding.stopMeetingPoint
    private val stopTime = binding.stopTime
    private val dotIndicator = binding.dotIndicator
    private val directionIcon = binding.directionIcon
    private val stopPostCode = binding.stopPostCode

    init {
        // The ripple is added once, at construction, not on each bind.
        directionIcon.addCircleRipple()
    }

    private fun bindTime(date: LocalTime) {
        stopTime.text = customDateTimeFormatters.formatShortHourMinute(date)
    }

    private fun bindName(stopName: String) {
        with(stopNameOrStreetAddress) {
            text = stopName
            visibility = View.VISIBLE
        }
    }

    /**
     * Only an exactly empty string hides the line. The " " built from an empty street and house
     * number still shows.
     */
    private fun bindAddress(streetName: String) {
        if (streetName.isEmpty()) {
            stopStreet.visibility = View.GONE
        } else {
            stopStreet.visibility = View.VISIBLE
            stopStreet.text = streetName
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindStop(
        addressAndTime: StopAddressAndTime,
        onStopNavigationClickedListenerListener: ((Location) -> Unit)?,
    ) {
        // With a name such as "Central Station", the title shows the name and the street line
        // shows "Main St 5". Without a name, "Main St 5" moves up to the title and the street line
        // is hidden.
        if (addressAndTime.name.isNotEmpty()) {
            bindName(addressAndTime.name)
            bindAddress("${addressAndTime.address.street} ${addressAndTime.address.houseNumber}")
        } else {
            bindName("${addressAndTime.address.street} ${addressAndTime.address.houseNumber}")
            stopStreet.visibility = View.GONE
        }
        bindMeetingPoint(addressAndTime.meetingPoint)
        bindTime(addressAndTime.time)
        bindPostCodeAndCity(
            postCode = addressAndTime.address.postCode,
            city = addressAndTime.address.city
        )


        // Each bind replaces the click listener and captures this stop's location. With a null
        // callback, a tap does nothing.
        directionIcon.setOnClickListener {
            onStopNavigationClickedListenerListener?.invoke(addressAndTime.location)
        }
    }

    /**
     * This overload never sets the time or meeting point, so those views keep their values from an
     * earlier bind. Call hideMeetingPoint if needed.
     */
    @SuppressLint("SetTextI18n")
    fun bindStop(
        street: String,
        postCode: String,
        city: String,
        houseNumber: String,
        location: Location,
        onStopNavigationClickedListenerListener: ((Location) -> Unit)?,
    ) {
        bindName("$street $houseNumber")
        stopStreet.visibility = View.GONE
        bindPostCodeAndCity(
            postCode = postCode,
            city = city
        )

        directionIcon.setOnClickListener {
            onStopNavigationClickedListenerListener?.invoke(location)
        }
    }

    fun bindPostCodeAndCity(
        postCode: String,
        city: String,
    ) {
        // The line is hidden only when both parts are empty. With one part empty the text keeps a
        // stray space, for example an empty postcode and the city "Springfield" give "
        // Springfield".
        if (postCode.isEmpty() && city.isEmpty()) {
            stopPostCode.visibility = View.GONE
        } else {
            stopPostCode.text = "$postCode $city"
            stopPostCode.visibility = View.VISIBLE
        }
    }

    private fun bindMeetingPoint(meetPoint: String) {
        if (meetPoint.isEmpty()) {
            stopMeetingPoint.visibility = View.GONE
        } else {
            stopMeetingPoint.text = meetPoint
            stopMeetingPoint.visibility = View.VISIBLE
        }
    }

    fun hideMeetingPoint() {
        stopMeetingPoint.visibility = View.GONE
    }

    /**
     * The dot methods only swap the background drawable. None of them undoes hideDotIndicator,
     * which sets the view to GONE.
     */
    fun bindDotIndicatorFullBlack() {
        dotIndicator.background =
            ContextCompat.getDrawable(context, R.drawable.circle_black)
    }

    fun bindDotIndicatorEmpty() {
        dotIndicator.background =
            ContextCompat.getDrawable(context, R.drawable.circle_black_outline)
    }

    fun hideDotIndicator() {
        dotIndicator.visibility = View.GONE
    }

    /**
     * This drawable comes from the base_ui module's resources, not the home module's R.
     */
    fun bindDotIndicatorAccented() {
        dotIndicator.background =
            ContextCompat.getDrawable(
                context,
                com.elviren.base_ui.R.drawable.circle_accent
            )
    }

    /**
     * GONE also removes the icon's space from the layout, not just its drawing.
     */
    fun setDirectionIconVisibility(
        isVisible: Boolean,
    ) {
        if (isVisible) directionIcon.visibility = View.VISIBLE
        else directionIcon.visibility = View.GONE
    }
}
