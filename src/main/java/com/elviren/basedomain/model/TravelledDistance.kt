/*
 * Stores a distance as a whole number together with the DistanceUnit it is measured in.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.DistanceUnit

data class TravelledDistance(
    val distance: Int,
    val distanceUnit: DistanceUnit
)
