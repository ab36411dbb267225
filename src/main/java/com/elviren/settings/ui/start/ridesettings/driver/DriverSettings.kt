/*
 * Immutable UI state for driver ride settings, built from the domain model by the fromDomainModel
 * mappers.
 */
package com.elviren.settings.ui.start.ridesettings.driver

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The smiley and smileyDescr resource ids are always chosen as a pair from the carpool level.
 */
data class DriverSettings(
    val carpoolLevel: Int,
    @DrawableRes val smiley: Int,
    @StringRes val smileyDescr: Int,
    val maximumDetour: Int,
    val shouldBeEditable: Boolean,
    val isAutomaticShift: Boolean,
    val isAutomaticShiftVisible: Boolean,
    val isOMEnabled: Boolean,
)
