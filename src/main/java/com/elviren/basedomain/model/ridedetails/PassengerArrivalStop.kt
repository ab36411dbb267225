/*
 * A passenger's arrival stop with location and address/time, plus a nullable walking distance.
 */
package com.elviren.basedomain.model.ridedetails

import com.elviren.basedomain.model.core.Location

data class PassengerArrivalStop(
    override val location: Location,
    override val addressAndTime: StopAddressAndTime,
    val walkingDistance: WalkingDistance?
) : Stop()
