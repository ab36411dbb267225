/*
 * A ride summary card that inflates and attaches its own layout when built. Both bind methods fill
 * the same route fields: two addresses and two times. They differ only in the title and in the
 * people area. The driver view passes the passenger list, and the passenger view passes the single
 * driver.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.BaseRideCardLayoutBinding
import com.elviren.baseui.model.PersonUI
import org.koin.core.component.KoinComponent

class BaseRideCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyle
), KoinComponent {

    /**
     * attachToRoot is true, so the inflated card becomes a child of this FrameLayout.
     */
    private val binding = BaseRideCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindUserAsDriver(
        startingPoint: String,
        endPoint: String,
        startTime: String,
        endTime: String,
        passengersMapped: List<PersonUI.Passenger>
    ) {
        // getText keeps any styling in the string resource.
        binding.cardTitle.text = this.context.getText(R.string.you_were_a_driver)
        binding.body.startpointAddress.text = startingPoint
        binding.body.endpointAddress.text = endPoint
        binding.body.startpointTime.text = startTime
        binding.body.endpointTime.text = endTime
        // The passenger list goes in as given, and the container handles one entry or many.
        binding.multiplePeopleLayoutContainer.bindSingleOrMultiplePeople(passengersMapped)
    }

    fun bindUserAsPassenger(
        startingPoint: String,
        endPoint: String,
        startTime: String,
        endTime: String,
        driver: PersonUI.Driver
    ) {
        binding.cardTitle.text = this.context.getText(R.string.you_were_a_passenger)
        binding.body.startpointAddress.text = startingPoint
        binding.body.endpointAddress.text = endPoint
        binding.body.startpointTime.text = startTime
        binding.body.endpointTime.text = endTime
        // Only the driver is shown here; no passengers are listed for the passenger view.
        binding.multiplePeopleLayoutContainer.bindSinglePerson(driver)
    }
}
