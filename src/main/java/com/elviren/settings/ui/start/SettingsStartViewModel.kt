/*
 * Backs the settings start screen: a fixed list of eight settings rows plus a logout row is
 * emitted to settingsList, rateApp publishes store URIs, and logout runs the Logout use case and
 * stops the live location service. Writes go to the private MutableLiveData fields, and observers
 * read them only through the asEventLiveData views.
 */
package com.elviren.settings.ui.start

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.usecase.settings.Logout
import com.elviren.baseui.LiveLocationService
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.misc.Event
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

class SettingsStartViewModel constructor(
    coroutineContextProvider: CoroutineContextProvider,
    private val application: Application,
    private val logoutUseCase: Logout
): BaseViewModel(coroutineContextProvider) {

    /**
     * Filled by executeUseCase during logout, and exposed through logout as Event-wrapped
     * resources.
     */
    private val _logout = MutableLiveData<Resource<RedirectTo>>()
    val logout: LiveData<Event<Resource<RedirectTo>>> = _logout.asEventLiveData()

    private val _rateApp = MutableLiveData<RateAppUI>()
    val rateApp: LiveData<Event<RateAppUI>> = _rateApp.asEventLiveData()

    /**
     * Row type 2 separates the logout row from the settings rows, which report 1.
     */
    object LogoutItem : ItemModel { override fun getType(): Int = 2 }

    /**
     * The liveData builder runs this block once the stream gets an active observer and emits the
     * list once; list order is on-screen order, with the logout row last.
     */
    val settingsList = liveData {
        val list = listOf(
            MainSettingsAdapterItem.RideSettings,
            MainSettingsAdapterItem.Account,
            MainSettingsAdapterItem.Notifications,
            MainSettingsAdapterItem.Security,
            MainSettingsAdapterItem.Region,
            MainSettingsAdapterItem.Help,
            MainSettingsAdapterItem.Info,
            MainSettingsAdapterItem.Rate,
            LogoutItem)

        emit(list)
    }

    data class RateAppUI(val mainUri: String,
                            val backupUriInCasePlaystoreNotInstalled: String)
    /**
     * Sets the value directly, so it must run on the main thread; mainUri targets the store app
     * and the backup is a web link for devices without it.
     */
    fun rateApp() {
        _rateApp.value = RateAppUI(
            mainUri = "market://details?id=com.example.app",
            backupUriInCasePlaystoreNotInstalled = "https://play.google.com/store/apps/details?id=com.example.app"
        )
    }

    fun logout() {
        // The identity mapper {it} passes the use case result into _logout unchanged.
        executeUseCase(_logout, {it}, { logoutUseCase.execute(BaseUseCase.None()) })

        // Runs as soon as executeUseCase returns, without reading the logout result.
        LiveLocationService.stopService(application)
    }

    /**
     * Each entry carries a drawable id, a title string id and a description string id from base_ui
     * resources.
     */
    sealed class MainSettingsAdapterItem(val icon: Int, val title: Int, val description: Int): ItemModel {
        override fun getType() = 1

        object RideSettings : MainSettingsAdapterItem(R.drawable.icon_car_settings, R.string.ride_settings, R.string.ride_settings_description)
        object Account : MainSettingsAdapterItem(R.drawable.icon_account_settings, R.string.account, R.string.settings_account_descr)
        object Notifications : MainSettingsAdapterItem(R.drawable.icon_bell, R.string.notifications, R.string.notifications_description)
        object Security : MainSettingsAdapterItem(R.drawable.icon_lock, R.string.security, R.string.security_description)
        object Region : MainSettingsAdapterItem(R.drawable.icon_globe, R.string.region, R.string.region_description)
        object Help : MainSettingsAdapterItem(R.drawable.icon_support, R.string.help, R.string.help_description)
        object Info : MainSettingsAdapterItem(R.drawable.icon_circle_information, R.string.information, R.string.info_description)
        object Rate : MainSettingsAdapterItem(R.drawable.icon_feedback, R.string.rate_this_app, R.string.rate_this_app_description)
    }
}
