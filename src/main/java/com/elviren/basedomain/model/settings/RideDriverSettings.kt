/*
 * Groups a driver's carpool level, maximum detour, automatic-shift filter and auto-matching flag.
 */
package com.elviren.basedomain.model.settings

data class RideDriverSettings(
    val carpoolLevel: CarpoolLevel,
    val maximumDetour: Int,
    val vehiclesOnlyWithAutomaticShift: Boolean,
    val isAutoMatching: Boolean
)
