/*
 * Supplies the ride settings redirect screen with a fixed list of three menu entries as LiveData.
 * Each entry is a singleton of a sealed class whose title is a string resource id from the shared
 * base UI resources.
 */
package com.elviren.settings.ui.start.ridesettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.elviren.base_ui.R
import com.elviren.baseui.base.BaseViewModel
import com.elviren.settings.ui.start.SettingsItemWithTitleSubtitleArrow
import com.elviren.testhelpermodule.test.CoroutineContextProvider

class RideSettingsRedirectViewModel(
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {

    /**
     * The liveData builder emits the list only once an observer becomes active, so nothing is
     * built until the screen observes it.
     */
    val settings: LiveData<List<RideSettingsRedirectItem>> = liveData {
        emit(
            listOf(
                RideSettingsRedirectItem.GeneralRideSettings,
                RideSettingsRedirectItem.SettingsAsDriver,
                RideSettingsRedirectItem.SettingsAsPassenger
            )
        )

    }

    /**
     * Sealed, so a when over these items can be exhaustive, and the title is a string resource id
     * rather than text.
     */
    sealed class RideSettingsRedirectItem(override val title: Int) :
        SettingsItemWithTitleSubtitleArrow(title) {
        object GeneralRideSettings :
            RideSettingsRedirectItem(R.string.general_ride_settings)

        object SettingsAsDriver :
            RideSettingsRedirectItem(R.string.settings_as_driver)

        object SettingsAsPassenger :
            RideSettingsRedirectItem(R.string.settings_as_passenger)

    }
}
