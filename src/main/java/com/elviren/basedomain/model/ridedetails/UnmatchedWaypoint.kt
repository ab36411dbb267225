/*
 * Pairs a waypoint's street address with its location as one immutable value.
 */
package com.elviren.basedomain.model.ridedetails

import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.StreetAddress

data class UnmatchedWaypoint(val streetAddress: StreetAddress, val location: Location)
