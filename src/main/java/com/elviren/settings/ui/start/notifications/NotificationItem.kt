/*
 * Declares the notification settings rows: each object is a single fixed row built from a title
 * string and a subtitle string wrapped by right.
 */
package com.elviren.settings.ui.start.notifications

import com.elviren.base_ui.R
import com.elviren.basedomain.right
import com.elviren.settings.ui.start.SettingsItemWithTitleSubtitleArrow

sealed class NotificationItem {

    object Community : SettingsItemWithTitleSubtitleArrow(
        R.string.followers,
        right(R.string.e_mail)
    )

    object RideIntentUpdates : SettingsItemWithTitleSubtitleArrow(
        R.string.ride_intent_updates,
        right(R.string.e_mail)
    )


    object RideUpdates : SettingsItemWithTitleSubtitleArrow(
        R.string.ride_updates,
        right(R.string.email_sms)
    )
}
