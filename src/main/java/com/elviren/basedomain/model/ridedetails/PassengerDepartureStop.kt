/*
 * Models a Stop with no passenger list, holding only a location, address and time, and a nullable
 * walking distance.
 */
package com.elviren.basedomain.model.ridedetails

import com.elviren.basedomain.model.core.Location

data class PassengerDepartureStop(
    override val location: Location,
    override val addressAndTime: StopAddressAndTime,
    val walkingDistance: WalkingDistance?,
) : Stop()
