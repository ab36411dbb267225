/*
 * Bridges the OneTrust headless SDK to Firebase collection settings. initialize starts the SDK
 * with the device language and forwards success or failure to the caller. Both banner methods
 * register a ConsentUIEventListener, and when its views are dismissed they read the stored consent
 * for one SDK id and switch Crashlytics and Analytics together.
 */
package com.elviren.consent

import android.app.Application
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class ConsentManagerImpl(
    application: Application,
    private val resources: Resources
) : ConsentManager {

    /**
     * Created at construction and shared by every method, so listeners and consent state all live
     * on this one instance.
     */
    private val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(application)

    override fun initialize(onSuccess: () -> Unit, onFailure: () -> Unit) {
        // Takes the first configured locale, and !! throws if the list is empty; only its language
        // code, e.g. "en" for en-GB, reaches startSDK.
        val language = ConfigurationCompat.getLocales(resources.configuration)[0]!!
        otPublishersHeadlessSDK.startSDK(
            STORAGE_LOCATION,
            DOMAIN_IDENTIFIER,
            language.language,
            null,
            object : OTCallback {
                override fun onSuccess(response: OTResponse) {
                    onSuccess()
                }
                override fun onFailure(response: OTResponse) {
                    onFailure()
                }
            }
        )
    }

    override fun showConsentBannerIfNecessary(
        fragmentActivity: FragmentActivity,
        onFinished: () -> Unit
    ) {
        if (otPublishersHeadlessSDK.shouldShowBanner()) {
            // The listener is added before setupUI so that the dismissal ending the UI is caught,
            // and Firebase is updated before onFinished runs.
            otPublishersHeadlessSDK.addEventListener(
                ConsentUIEventListener {
                    updateSDKsConsent()
                    onFinished()
                }
            )
            otPublishersHeadlessSDK.setupUI(
                fragmentActivity,
                0
            )
        } else {
            // With no banner needed, no listener is added and the caller continues at once.
            onFinished()
        }
    }

    override fun showConsentBanner(fragmentActivity: FragmentActivity) {
        // Shows the banner regardless of shouldShowBanner and has no completion callback.
        otPublishersHeadlessSDK.addEventListener(ConsentUIEventListener { updateSDKsConsent() })
        otPublishersHeadlessSDK.showBannerUI(fragmentActivity)
    }

    override fun updateSDKsConsent() {
        val consentStatus =
            otPublishersHeadlessSDK.getConsentStatusForSDKId(SDK_ID_GOOGLE_ANALYTICS)
        // Status 1 enables both Crashlytics and Analytics, and any other value, such as 0,
        // disables both, so the two settings never differ.
        val isCrashlyticsCollectionEnabled = consentStatus == SDK_CONSENT_GRANTED
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(isCrashlyticsCollectionEnabled)
        Firebase.analytics.setAnalyticsCollectionEnabled(isCrashlyticsCollectionEnabled)
    }

    companion object {
        private const val DOMAIN_IDENTIFIER = "YOUR_ONETRUST_DOMAIN_IDENTIFIER"
        private const val STORAGE_LOCATION = "cdn.cookielaw.org"
        private const val SDK_ID_GOOGLE_ANALYTICS = "3238eca4-585b-404e-82dd-fee881f58fe9"
        private const val SDK_CONSENT_GRANTED = 1
    }
}
