/*
 * Holds the shared UI state of the main screen (toolbar, bottom bar, branding style, maintenance
 * screen) and turns user and system events into use-case calls and navigation. Toolbar and
 * bottom-bar state are LiveData backed by SavedStateHandle under the companion keys, so a saved
 * value is restored when the view model is rebuilt. Two collectors started in init run for the
 * view model's lifetime: one maps health-check states to maintenance-screen states, the other
 * turns branding data into a theme resource id. Deep links are resolved by a use case and each
 * result kind maps to one navigator call.
 */
package com.elviren.baseui.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.onSuccess
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.repository.HealthCheckRepository
import com.elviren.basedomain.repository.HealthCheckState
import com.elviren.basedomain.usecase.DeepLinkRedirectResult
import com.elviren.basedomain.usecase.HandleDeepLink
import com.elviren.basedomain.usecase.InitLocalSettingsOnStart
import com.elviren.basedomain.usecase.OnCreateRideAttempt
import com.elviren.basedomain.usecase.settings.GetContactEmailFAQAndContactPhoneNum
import com.elviren.basedomain.usecase.settings.Logout
import com.elviren.baseui.LiveLocationService
import com.elviren.baseui.base.BaseViewModel
import com.elviren.baseui.model.BrandingStyleUI
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.getDeviceName
import com.elviren.util.toEncodedUri
import com.elviren.util.toMailTo
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.parcelize.Parcelize

/**
 * coroutineContextProvider goes only to BaseViewModel; every other dependency is kept as a field
 * and used by the methods below.
 */
class MainViewModel(
    private val savedStateHandle: SavedStateHandle,
    coroutineContextProvider: CoroutineContextProvider,
    private val initSettingsOnStart: InitLocalSettingsOnStart,
    private val onCreateRideAttempt: OnCreateRideAttempt,
    private val application: Application,
    private val brandingRepository: BrandingRepository,
    private val logoutUseCase: Logout,
    private val handleDeepLink: HandleDeepLink,
    private val navigator: Navigator,
    private val getContactEmailAndPhone: GetContactEmailFAQAndContactPhoneNum,
    private val healthCheckRepository: HealthCheckRepository,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Starts true so ride creation is allowed before the first onInternetChange report arrives.
     */
    private var hasInternet: Boolean = true

    /**
     * Uses a default ToolbarState (toolbar hidden) when nothing was saved under TOOLBAR_STATE.
     */
    private val _toolbar = savedStateHandle.getLiveData(TOOLBAR_STATE, ToolbarState())
    val toolbarState = _toolbar.asLiveData()

    private val _logo = MutableLiveData("")
    val logo = _logo.asLiveData()

    /**
     * Defaults to false, so the bottom bar starts hidden unless a saved value exists.
     */
    private val _bottomBar = savedStateHandle.getLiveData(BOTTOM_BAR_STATE, false)
    val bottombarVisibility = _bottomBar.asLiveData()

    private val _redirectToAfterFabClicked = MutableLiveData<Resource<RedirectTo>>()
    val redirectToAfterFabClicked = _redirectToAfterFabClicked.asLiveData()

    private val _maintenanceScreenState = MutableLiveData<MaintenanceScreenState>()
    val maintenanceScreenState = _maintenanceScreenState.asEventLiveData()

    private val _style = MutableLiveData<BrandingStyleUI>()
    val style: LiveData<BrandingStyleUI> = _style.asLiveData()

    init {
        // This collection runs in ioContext, which is why every update in it goes through
        // postValue instead of setting value directly.
        viewModelScope.launch(ioContext) {
            healthCheckRepository.healthState.collect {
                when (it) {
                    HealthCheckState.Maintenance -> {
                        // Contact data is fetched again on each Maintenance emission, because the
                        // support mail is built from it.
                        val contactResult = getContactEmailAndPhone.execute(BaseUseCase.None())
                        contactResult.onSuccess { contactInfo ->
                            val mail = "mailto:" + contactInfo.contactEmail
                            val deviceName = getDeviceName()
                            val subject = application.getString(R.string.email_support_subject).toEncodedUri()
                            val body = application.getString(
                                R.string.email_support_body,
                                contactInfo.userEmail,
                                deviceName
                            ).toEncodedUri()
                            // Subject and body are URI-encoded before joining, so characters such
                            // as spaces or "&" in them cannot break the query; the result has the
                            // shape "mailto:<contactEmail>?subject=<encoded>&body=<encoded>".
                            val mailTo = "$mail?subject=$subject&body=$body".toMailTo()
                            _maintenanceScreenState.postValue(
                                MaintenanceScreenState.Maintenance(mailTo, contactInfo.hotlineNumber)
                            )
                        }
                        // If contact data cannot be loaded, OK is posted, so no maintenance screen
                        // is shown without mail and hotline details.
                        contactResult.onFailure {
                            _maintenanceScreenState.postValue(MaintenanceScreenState.OK)
                        }
                    }
                    HealthCheckState.OK -> {
                        _maintenanceScreenState.postValue(MaintenanceScreenState.OK)
                    }
                }
            }
        }

        viewModelScope.launch(ioContext) {
            brandingRepository.getBranding().collect {
                // getIdentifier looks the theme name up as a style in this app's package and
                // returns 0 when no such style exists; that 0 is passed on in BrandingStyleUI.
                val style = application.resources.getIdentifier(it.themeName, "style", application.packageName)
                _style.postValue(BrandingStyleUI(style, it.companyLogo))
            }
        }
    }

    /**
     * Navigates to the login/register flow only when the use case redirects to ToLoginRegister;
     * any other result or a failure leaves navigation unchanged.
     */
    fun logout() {
        logoutUseCase.invoke(BaseUseCase.None()) {
            it.onSuccess { redirect ->
                if (redirect == RedirectTo.ToLoginRegister) {
                    navigator.navigateToFlow(NavigationFlow.LoginReigsterFlow)
                }
            }
        }
        // Called right after invoke, without waiting for or checking the logout result.
        LiveLocationService.stopService(application)
    }

    /**
     * Writes only when the value differs, so observers are not notified with an identical value.
     */
    fun setBottomBarVisibility(isVisible: Boolean) {
        if (_bottomBar.value != isVisible) {
            _bottomBar.value = isVisible
        }
    }

    /**
     * Each toolbar setter copies the current ToolbarState with one field changed and writes only
     * when that field differs; if the current value were null, the copy would also be null.
     */
    fun setToolbarVisibility(isVisible: Boolean) {
        if (_toolbar.value?.isToolbarVisible != isVisible) {
            _toolbar.value = _toolbar.value?.copy(isToolbarVisible = isVisible)
        }
    }

    fun setToolbarTitle(title: String) {
        if (_toolbar.value?.title != title) {
            _toolbar.value = _toolbar.value?.copy(title = title)
        }
    }

    fun setToolbarBackArrowVisibility(isVisible: Boolean) {
        if (_toolbar.value?.isBackArrowVisible != isVisible) {
            _toolbar.value = _toolbar.value?.copy(isBackArrowVisible = isVisible)
        }
    }

    fun setToolbarLogoVisibility(isVisible: Boolean) {
        if (_toolbar.value?.isLogoVisible != isVisible) {
            _toolbar.value = _toolbar.value?.copy(isLogoVisible = isVisible)
        }
    }

    fun setSeparatorLineVisibility(isVisible: Boolean) {
        if (_toolbar.value?.isSeparatorVisible != isVisible) {
            _toolbar.value = _toolbar.value?.copy(isSeparatorVisible = isVisible)
        }
    }

    fun setTitleVisibility(isVisible: Boolean) {
        if (_toolbar.value?.isTitleVisible != isVisible) {
            _toolbar.value = _toolbar.value?.copy(isTitleVisible = isVisible)
        }
    }

    fun onRideCreationAttempt() {
        // Offline taps are dropped silently: no use case runs and nothing is emitted.
        if (!hasInternet) return
        // The identity mapper passes the use case's RedirectTo through unchanged into
        // _redirectToAfterFabClicked.
        executeUseCase(_redirectToAfterFabClicked, { it }) {
            onCreateRideAttempt.execute(BaseUseCase.None())
        }
    }

    private fun <T> MutableLiveData<T>.updateLiveDataStateOnCondition(
        shouldUpdate: Boolean?,
        newValue: () -> T,
    ) {
        if (shouldUpdate == false) {
            value = newValue()
        }
    }

    fun initSettings() {
        viewModelScope.launch(ioContext) {
            initSettingsOnStart.execute(BaseUseCase.None())
        }
    }

    /**
     * Stores the current value under the same key that getLiveData reads when the view model is
     * constructed.
     */
    fun saveToolbarState() {
        savedStateHandle.set(TOOLBAR_STATE, _toolbar.value)
    }

    fun saveBottomBarState() {
        savedStateHandle.set(BOTTOM_BAR_STATE, _bottomBar.value)
    }

    /**
     * A null intent or an intent without a data string ends here without calling the use case.
     */
    fun onCheckForDeepLink(intent: Intent?) {
        intent?.let { safeIntent ->
            val uri = safeIntent.dataString ?: ""
            if (uri.isEmpty()) return
            handleDeepLink.invoke(
                HandleDeepLink.HandleDeepLinkParams(uri),
                viewModelScope + ioContext
            ) { res ->
                res.onSuccess {
                    when (it) {
                        is DeepLinkRedirectResult.HandleDefault -> {
                            // setData changes the incoming intent itself, replacing its data with
                            // the URL the use case resolved, before the navigator handles it.
                            navigator.handleDeepLink(safeIntent.setData(Uri.parse(it.url)))
                        }
                        is DeepLinkRedirectResult.HandleSharedRide -> navigator.deepLinkNavigate(DeepLinkDestination.SharedRide(it.sharedRideId))
                        is DeepLinkRedirectResult.HandleOpenIntent -> navigator.deepLinkNavigate(
                            DeepLinkDestination.RideIntentDetails(
                                it.intentId
                            )
                        )
                        is DeepLinkRedirectResult.HandleOpenMatch -> navigator.deepLinkNavigate(
                            DeepLinkDestination.RideDetails(
                                it.intentId
                            )
                        )
                        is DeepLinkRedirectResult.HandleLogin -> navigator.navigateToFlow(NavigationFlow.LoginReigsterFlow)
                        is DeepLinkRedirectResult.HandleChat -> navigator.deepLinkNavigate(DeepLinkDestination.Chat(it.chatGroupId))
                        // NoRedirect is ignored; failures from the use case are also not handled
                        // in this callback.
                        DeepLinkRedirectResult.NoRedirect -> Unit
                    }
                }
            }
        }
    }

    /**
     * Only starts the check; its outcome reaches the UI through the healthState collector started
     * in init.
     */
    fun onHealthCheck() {
        viewModelScope.launch(ioContext) {
            healthCheckRepository.healthCheck()
        }
    }

    /**
     * Only stores the flag; onRideCreationAttempt reads it.
     */
    fun onInternetChange(hasInternet: Boolean) {
        this.hasInternet = hasInternet
    }

    /**
     * Parcelable so it can be stored in SavedStateHandle; the defaults define the starting
     * toolbar: hidden, no logo, separator, back arrow and title shown, empty title.
     */
    @Parcelize
    data class ToolbarState(
        val isToolbarVisible: Boolean = false,
        val isLogoVisible: Boolean = false,
        val isSeparatorVisible: Boolean = true,
        val isBackArrowVisible: Boolean = true,
        val isTitleVisible: Boolean = true,
        val title: String = "",
    ) : Parcelable

    /**
     * Keys shared by getLiveData at construction and by the save methods, so both read and write
     * the same entries.
     */
    companion object {
        private const val TOOLBAR_STATE = "TOOLBAR_STATE"
        private const val BOTTOM_BAR_STATE = "BOTTOM_BAR_STATE"
    }
}
