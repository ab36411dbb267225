/*
 * Wraps the single passenger setting, a light-sequence flag, in a data class.
 */
package com.elviren.basedomain.model.settings

data class RidePassengerSettings(
    val isLightSequence: Boolean
)
