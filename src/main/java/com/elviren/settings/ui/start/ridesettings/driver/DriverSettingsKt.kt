/*
 * Maps domain driver ride settings into the UI DriverSettings value and picks a smiley icon and
 * description for each carpool level. The wrapper overload takes its two extra flags and passes
 * them to the base mapper.
 */
@file:JvmName("DriverSettingsKt")

package com.elviren.settings.ui.start.ridesettings.driver

import com.elviren.basedomain.model.settings.CarpoolLevel
import com.elviren.basedomain.model.settings.RideDriverSettings
import com.elviren.basedomain.usecase.settings.DriverRideSettingsWithAdditionalSettings
import com.elviren.settings.R

fun RideDriverSettings.fromDomainModel(
    shouldBeEditable: Boolean,
    isAutomaticShiftVisible: Boolean,
): DriverSettings {
    // This when has no else branch, so adding a CarpoolLevel case stops it compiling until a
    // matching icon and description pair is added.
    val (smiley, smileyDescr) = when (carpoolLevel) {
        CarpoolLevel.First -> R.drawable.ic_icon_smiley_sad to com.elviren.base_ui.R.string.lowest_carpool_chance_descr
        CarpoolLevel.Second -> R.drawable.ic_icon_smiley_dissatisfied to com.elviren.base_ui.R.string.second_carpool_chance_descr
        CarpoolLevel.Third -> R.drawable.ic_icon_smiley_happy to com.elviren.base_ui.R.string.third_carpool_chance_descr
        CarpoolLevel.Fourth -> R.drawable.ic_icon_smiley_laughing to com.elviren.base_ui.R.string.max_carpool_chance_descr
    }

    // carpoolLevel keeps the level's raw value, and isOMEnabled is taken from isAutoMatching.
    return DriverSettings(
        carpoolLevel = carpoolLevel.value,
        smiley = smiley,
        smileyDescr = smileyDescr,
        maximumDetour = this.maximumDetour,
        shouldBeEditable = shouldBeEditable,
        isAutomaticShift = vehiclesOnlyWithAutomaticShift,
        isAutomaticShiftVisible = isAutomaticShiftVisible,
        isOMEnabled = isAutoMatching,
    )
}

/**
 * Passes the wrapper's own two flags to the base mapper.
 */
fun DriverRideSettingsWithAdditionalSettings.fromDomainModel(): DriverSettings =
    driverRideSettings.fromDomainModel(
        shouldBeEditable,
        isAutomaticShiftVisible
    )
