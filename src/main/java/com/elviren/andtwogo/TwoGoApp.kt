/*
 * Starts the application process. On creation it starts Koin with every feature module. It then
 * uses injected services to set up logging, Lokalise translations, the chat client, SDK consent
 * and the chat notification channel. The injected fields are resolved lazily from Koin, so each
 * helper called from onCreate depends on startKoin having run first. The build flavor from
 * DebugProvider decides whether logging is enabled and whether Lokalise uses pre-release content.
 * Chat client setup is launched on an IO coroutine and is not awaited.
 */
package com.elviren.andtwogo

import android.app.Application
import com.lokalise.sdk.Lokalise
import com.elviren.alternatives.di.alternativesModule
import com.elviren.authentication.di.authenticatorModule
import com.elviren.basedata.di.apiModule
import com.elviren.basedata.di.daoModule
import com.elviren.basedata.di.dbModule
import com.elviren.basedata.di.repositoryModule
import com.elviren.basedata.di.retrofitModule
import com.elviren.basedata.repository.ChatClient
import com.elviren.basedomain.di.useCaseModule
import com.elviren.basedomain.featureModule
import com.elviren.baseui.AppNotificationManager
import com.elviren.baseui.di.baseUiModule
import com.elviren.chat.di.chatModule
import com.elviren.connectivity.di.connectivityModule
import com.elviren.consent.ConsentManager
import com.elviren.consent.di.consentModule
import com.elviren.debugprovider.DebugProvider
import com.elviren.debugprovider.Flavor
import com.elviren.di.navigatorModule
import com.elviren.di.utilModule
import com.elviren.firststeps.di.firstStepsModule
import com.elviren.home.di.homeModule
import com.elviren.imageloader.di.imageLoaderModule
import com.elviren.imagepicker.di.imagePickerModule
import com.elviren.location.di.locationModule
import com.elviren.logging.AppLogger
import com.elviren.loginregister.di.loginRegisterModule
import com.elviren.notificationcenter.di.notificationCenterModule
import com.elviren.profile.di.myProfileModule
import com.elviren.ridesearch.rideSearchModule
import com.elviren.ridewizard.rideWizardModule
import com.elviren.settings.di.settingsModule
import com.elviren.siteassignment.di.siteAssignmentModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin

class TwoGoApp : Application(), KoinComponent {

    /**
     * This scope lives for the whole application and runs on the IO dispatcher. It has no parent
     * job, so work launched here is not tied to any screen.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()

        // Koin must be started before any injected field below is read, because each one is looked
        // up in this container on first access.
        startKoin {
            androidLogger()
            androidContext(this@TwoGoApp)
            // debugProviderModule supplies DebugProviderImpl, whose flavor is Prod, and that value
            // drives the flavor checks in initLogger and initLokalise.
            modules(
                listOf(
                    debugProviderModule,
                    packageNameProviderModule,
                    utilModule,
                    dbModule,
                    daoModule,
                    apiModule,
                    imagePickerModule,
                    repositoryModule,
                    retrofitModule,
                    connectivityModule,
                    locationModule,
                    authenticatorModule,
                    useCaseModule,
                    baseUiModule,
                    loginRegisterModule,
                    homeModule,
                    myProfileModule,
                    navigatorModule,
                    settingsModule,
                    firstStepsModule,
                    imageLoaderModule,
                    siteAssignmentModule,
                    featureModule,
                    chatModule,
                    notificationCenterModule,
                    consentModule,
                    alternativesModule,
                    rideSearchModule,
                    rideWizardModule
                )
            )
        }
        // The logger is set up first, so it is ready before the remaining startup steps run.
        initLogger()
        initLokalise()
        initChatClient()
        initSDKsConsent()
        setUpNotifications()
    }

    /**
     * These fields are delegated with inject, so each is resolved on first use. Declaring them
     * after onCreate works only because startKoin has already run by then.
     */
    private val chatNotificationManager: AppNotificationManager by inject()
    private val debugProvider: DebugProvider by inject()
    private val consentManager: ConsentManager by inject()
    private val chatClient: ChatClient by inject()

    private fun initSDKsConsent() {
        consentManager.updateSDKsConsent()
    }

    private fun initChatClient() {
        // onCreate returns without waiting for this. Chat setup therefore runs on IO while the
        // consent and notification steps continue on the main thread.
        coroutineScope.launch {
            chatClient.init()
        }
    }

    private fun initLogger() {
        // Only Dev and Staging builds initialize AppLogger. Prod leaves it untouched.
        when (debugProvider.flavor) {
            Flavor.Dev, Flavor.Staging -> {
                AppLogger.init()
            }
            Flavor.Prod -> {
                // Do nothing
            }
        }
    }

    private fun setUpNotifications() {
        // Registers the chat notification channel on every process start, using the application
        // instance as context.
        chatNotificationManager.createNotificationChannel(this@TwoGoApp)
    }

    private fun initLokalise() {
        // Lokalise is initialized with the application context, SDK token and project ID before
        // its pre-release mode is chosen below.
        Lokalise.init(
            this,
            "YOUR_LOKALISE_SDK_TOKEN",
            "YOUR_LOKALISE_PROJECT_ID"
        )

        // Dev and Staging use pre-release translations. Prod sets pre-release off explicitly. For
        // example, with DebugProviderImpl's Flavor.Prod, the call made is setPreRelease(false).
        when (debugProvider.flavor) {
            Flavor.Dev, Flavor.Staging -> {
                Lokalise.setPreRelease(true)
            }
            Flavor.Prod -> {
                Lokalise.setPreRelease(false)
            }
        }
    }
}
