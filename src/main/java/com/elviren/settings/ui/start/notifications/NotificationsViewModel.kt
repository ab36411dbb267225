/*
 * Gives the notifications screen its list of setting rows. The list is fixed and does not load any
 * data.
 */
package com.elviren.settings.ui.start.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.elviren.baseui.base.BaseViewModel
import com.elviren.settings.ui.start.SettingsItemWithTitleSubtitleArrow
import com.elviren.testhelpermodule.test.CoroutineContextProvider

class NotificationsViewModel(coroutineContextProvider: CoroutineContextProvider) :
    BaseViewModel(coroutineContextProvider) {

    /**
     * The builder runs once the first observer becomes active and sends one list of three items,
     * in the order they are shown.
     */
    val notificationsList: LiveData<List<SettingsItemWithTitleSubtitleArrow>> = liveData {
        emit(
            listOf(
                NotificationItem.RideUpdates,
                NotificationItem.RideIntentUpdates,
                NotificationItem.Community
            )
        )
    }

}
