/*
 * Drives the splash screen: when the OneTrustConsent feature is on, consent handling runs first,
 * otherwise translation refresh starts at once. After Lokalise reports any result, the navigation
 * use case runs and its result reaches observers of redirectData wrapped in an Event.
 * onConsentCompleted is how the screen rejoins that path once the consent banner is done.
 */
package com.elviren.baseui.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseCallback
import com.lokalise.sdk.LokaliseUpdateError
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Feature
import com.elviren.basedomain.FeatureService
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.usecase.splash.CheckWhereToNavigateFromSplashScreenAfterRefreshingTokenAndDetermineAppTheme
import com.elviren.baseui.base.BaseViewModel
import com.elviren.consent.ConsentManager
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event

class SplashScreenViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val checkWhereToNavigateFromSplashScreen: CheckWhereToNavigateFromSplashScreenAfterRefreshingTokenAndDetermineAppTheme,
    private val featureService: FeatureService,
    private val consentManager: ConsentManager,
) :
    BaseViewModel(coroutineContextProvider) {

    private val _redirectData = MutableLiveData<Resource<RedirectTo>>()
    /**
     * Observers see each posted result wrapped in Event, never the raw Resource.
     */
    val redirectData: LiveData<Event<Resource<RedirectTo>>> = _redirectData.asEventLiveData()
    private val _showConsentBanner = MutableLiveData<Unit>()
    val showConsentBanner: LiveData<Unit> = _showConsentBanner.asLiveData()

    fun onSplashScreenShown() {
        if (this.featureService.isEnabled(Feature.OneTrustConsent)) {
            // The first callback only signals the screen to show the banner; the second goes
            // straight on to init without any banner.
            consentManager.initialize({ _showConsentBanner.value = Unit }, { init() })
        } else init()
    }

    fun onConsentCompleted() {
        init()
    }

    // Refreshes translations first; navigation is resolved once Lokalise reports any outcome.
    private fun init() {
        // All three Lokalise outcomes go to start, so a failed or unneeded update still leads to
        // navigation.
        Lokalise.addCallback(object : LokaliseCallback {
            override fun onUpdated(oldBundleId: Long, newBundleId: Long) = start()
            override fun onUpdateNotNeeded() = start()
            override fun onUpdateFailed(error: LokaliseUpdateError) = start()
            private fun start() {
                // The identity mapper posts the use case result unchanged into _redirectData.
                executeUseCase(
                    _redirectData,
                    { it },
                    { checkWhereToNavigateFromSplashScreen.execute(BaseUseCase.None()) }
                )
                // Removing the callback after its first outcome keeps any later translation update
                // from running navigation again.
                Lokalise.removeCallback(this)
            }
        })
        // The callback is registered before the update is requested, so an outcome reported at
        // once is still caught.
        Lokalise.updateTranslations()
    }
}
