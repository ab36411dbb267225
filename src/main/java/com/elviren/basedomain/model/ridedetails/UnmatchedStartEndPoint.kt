/*
 * A Stop variant that pairs a stop's address and time with its location.
 */
package com.elviren.basedomain.model.ridedetails

import com.elviren.basedomain.model.core.Location

data class UnmatchedStartEndPoint(
    override val addressAndTime: StopAddressAndTime,
    override val location: Location
) : Stop()
