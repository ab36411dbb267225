/*
 * Bundles the general ride settings and travel-with data with the styled list items that describe
 * the ride settings options. Only the first two properties must be supplied; the others default to
 * fixed base_ui string resources.
 */
package com.elviren.settings.ui.start.ridesettings.general

import com.elviren.base_ui.R

data class RideSettingsWithOptions(
    val getGeneralRideSettingsUI: GeneralRideSettings,
    val travelWithInformation: TravelWithInformation,
    val itemsRole: List<StyledListItem.RadioButton.Title> = listOf(
        StyledListItem.RadioButton.Title(R.string.no_choice),
        StyledListItem.RadioButton.Title(R.string.driver),
        StyledListItem.RadioButton.Title(R.string.passenger),
        StyledListItem.RadioButton.Title(R.string.driver_or_passenger),
    ),
    val returnTripSwitchItems: StyledListItem.Switch.TitleSubtitle = StyledListItem.Switch.TitleSubtitle(
        R.string.activate_return_trip_by_default,
        R.string.return_trip_default_switch_descr
    ),
    val costSharingSwitchItems: StyledListItem.Switch.TitleSubtitle = StyledListItem.Switch.TitleSubtitle(
        R.string.cost_sharing_option_title,
        R.string.cost_sharing_option_subtitle
    ),
)
