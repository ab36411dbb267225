/*
 * Pairs the driver settings with a list of styled list items.
 */
package com.elviren.settings.ui.start.ridesettings.driver

import com.elviren.settings.ui.start.ridesettings.general.StyledListItem

data class DriverSettingsItems(
    val driverSettings: DriverSettings,
    val switchItems: List<StyledListItem>,
)
