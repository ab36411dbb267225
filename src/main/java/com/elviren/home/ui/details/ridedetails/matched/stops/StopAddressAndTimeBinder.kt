/*
 * Contract for filling a StopAddressView with a stop's address and time, plus an optional listener
 * that takes a Location.
 */
package com.elviren.home.ui.details.ridedetails.matched.stops

import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.ridedetails.StopAddressAndTime
import com.elviren.home.ui.views.StopAddressView

interface StopAddressAndTimeBinder {
  fun bindAddressAndTime(
    addressAndTime: StopAddressAndTime,
    stopLayout: StopAddressView,
    onStopNavigationClickedListener: ((Location) -> Unit)?
  )
}
