/*
 * Pairs passenger ride settings with the light-sequence switch row, whose title and subtitle
 * default to fixed string resources.
 */
package com.elviren.settings.ui.start.ridesettings.passenger

import com.elviren.base_ui.R
import com.elviren.settings.ui.start.ridesettings.general.StyledListItem

data class PassengerRideItems(
    val passengerSettingsUI: PassengerSettings,
    val switchItems: StyledListItem.Switch.TitleSubtitle =
        StyledListItem.Switch.TitleSubtitle(R.string.light_sequence, R.string.light_sequence_descr),
)
