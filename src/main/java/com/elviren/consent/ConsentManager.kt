/*
 * Contract for starting a consent SDK, showing its banner either conditionally or always, and
 * applying the stored consent to other SDKs.
 */
package com.elviren.consent

import androidx.fragment.app.FragmentActivity

interface ConsentManager {

    fun initialize(onSuccess: () -> Unit, onFailure: () -> Unit)

    fun showConsentBannerIfNecessary(
        fragmentActivity: FragmentActivity,
        onFinished: () -> Unit
    )

    fun showConsentBanner(fragmentActivity: FragmentActivity)

    fun updateSDKsConsent()
}
