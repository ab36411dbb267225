/*
 * Sealed base that requires every stop subtype to expose its address-and-time details and a
 * location.
 */
package com.elviren.basedomain.model.ridedetails

import com.elviren.basedomain.model.core.Location

sealed class Stop {
    abstract val addressAndTime: StopAddressAndTime
    abstract val location: Location
}
