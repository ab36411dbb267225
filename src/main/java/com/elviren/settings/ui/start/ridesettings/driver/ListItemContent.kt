/*
 * Renders one driver-settings list row according to its StyledListItem type. Switch rows are told
 * apart by their title string resource: the automatic-shift and OM titles each get a switch whose
 * checked state is read from driverSettings and whose changes go through a gated listener, while a
 * switch with any other title draws nothing. Detour rows become a counter bound to maximumDetour,
 * and other item types draw nothing.
 */
package com.elviren.settings.ui.start.ridesettings.driver

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.SwitchTitleSubtitle
import com.elviren.settings.ui.start.ridesettings.general.StyledListItem

internal class ListItemContent(
    private val items: DriverSettingsItems,
    private val isNotEnabled: Boolean,
    private val fragment: DriverSettingsComposeFragment
) {
    @Composable operator fun invoke(item: StyledListItem) {
        when (item) {
            is StyledListItem.Switch.TitleSubtitle -> {
                // Because checked comes from the current settings, a change dropped by the
                // listener leaves the switch showing the stored value.
                when (val title = item.title) {
                    R.string.only_vehicles_with_automatic_shift -> {
                        SwitchTitleSubtitle(
                            title = stringResource(id = item.title),
                            subtitle = stringResource(id = item.subtitle),
                            checked = items.driverSettings.isAutomaticShift,
                            onCheckedChange = AutomaticShiftListener(isNotEnabled, fragment)
                        )
                    }

                    R.string.settings_om_switch_title -> {
                        SwitchTitleSubtitle(
                            title = stringResource(id = item.title),
                            subtitle = stringResource(id = item.subtitle),
                            checked = items.driverSettings.isOMEnabled,
                            onCheckedChange = OmListener(isNotEnabled, fragment)
                        )
                    }
                }
            }
            is StyledListItem.Detour.TitleSubtitle -> {
                CounterView(
                    item = item,
                    count = items.driverSettings.maximumDetour,
                    onCountUpdated = MaximumDetourListener(isNotEnabled, fragment)
                )
            }

            else -> {
                //nothing to do
            }
        }
    }
}
