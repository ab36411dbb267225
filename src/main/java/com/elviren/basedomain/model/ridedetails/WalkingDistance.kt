/*
 * Holds a walking distance and its minutes as strings, with the distance's unit.
 */
package com.elviren.basedomain.model.ridedetails

import com.elviren.basedomain.model.core.DistanceUnit

data class WalkingDistance(val distance: String, val minutes: String, val distanceUnit: DistanceUnit)
