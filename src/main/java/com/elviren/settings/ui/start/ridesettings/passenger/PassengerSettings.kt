/*
 * UI model of passenger ride settings, built from the domain model by copying its light-sequence
 * flag.
 */
package com.elviren.settings.ui.start.ridesettings.passenger

import com.elviren.basedomain.model.settings.RidePassengerSettings

data class PassengerSettings(val lightSequenceStatus: Boolean)

fun RidePassengerSettings.fromDomainModel(): PassengerSettings =
    PassengerSettings(this.isLightSequence)
