/*
 * Pairs driver ride settings with flags for editability and automatic-shift visibility, returned
 * as one value.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.model.settings.RideDriverSettings

data class DriverRideSettingsWithAdditionalSettings(
    val driverRideSettings: RideDriverSettings,
    val shouldBeEditable: Boolean,
    val isAutomaticShiftVisible: Boolean
)
