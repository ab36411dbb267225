/*
 * Implements the binder by passing the stop data and the possibly null listener unchanged to the
 * view's own bindStop, adding no logic.
 */
package com.elviren.home.ui.details.ridedetails.matched.stops

import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.ridedetails.StopAddressAndTime
import com.elviren.home.ui.views.StopAddressView

class StopAddressAndTimeBinderImpl() : StopAddressAndTimeBinder {

  override fun bindAddressAndTime(
    addressAndTime: StopAddressAndTime,
    stopLayout: StopAddressView,
    onStopNavigationClickedListener: ((Location) -> Unit)?
  ) {
    stopLayout.bindStop(addressAndTime, onStopNavigationClickedListener)
  }
}
