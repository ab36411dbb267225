/*
 * Defines the rows of the region list. Each nested type extends a settings row base with a title
 * string resource and a subtitle, where left carries ready-made text and right carries a string
 * resource id.
 */
package com.elviren.settings.ui.start.region

import com.elviren.base_ui.R
import com.elviren.basedomain.left
import com.elviren.basedomain.right
import com.elviren.settings.ui.start.SettingsItemWithTitleSubtitleArrow
import com.elviren.settings.ui.start.SettingsTitleSubtitleItemWithArrowAndDescriptionText

sealed class RegionItem {
    object ToAppSettings :
        SettingsItemWithTitleSubtitleArrow(R.string.app_language, right(R.string.to_system_settings))

    data class DateTimeFormat(val dateTimeFormat: String) :
        SettingsTitleSubtitleItemWithArrowAndDescriptionText(
            R.string.date_time_format,
            left(dateTimeFormat)
        )

    /**
     * distanceUnit holds a string resource id such as R.string.kilometers, so it goes through
     * right rather than left.
     */
    data class DistanceUnit(val distanceUnit: Int) :
        SettingsTitleSubtitleItemWithArrowAndDescriptionText(
            R.string.distance_unit,
            right(distanceUnit)
        )

    data class CommunicationLanguage(val language: String) :
        SettingsTitleSubtitleItemWithArrowAndDescriptionText(
            R.string.communication_language,
            left(language)
        )
}
