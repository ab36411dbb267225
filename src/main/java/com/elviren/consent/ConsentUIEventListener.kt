/*
 * Reduces the OneTrust event listener to one callback: the supplied onFinished runs when all SDK
 * views are dismissed, and every other UI event is overridden as a no-op. ConsentManagerImpl
 * registers one before it shows UI, and uses the callback to re-apply Firebase consent and, in the
 * conditional path, to let the caller continue.
 */
package com.elviren.consent

import com.onetrust.otpublishers.headless.Public.OTEventListener

class ConsentUIEventListener(
    private val onFinished: () -> Unit
) : OTEventListener() {
    /**
     * The event argument is not checked, so onFinished runs on every dismissal this listener
     * receives.
     */
    override fun allSDKViewsDismissed(event: String?) {
        onFinished()
    }

    override fun onHideBanner() {
        // Ignored
    }

    override fun onShowBanner() {
        // Ignored
    }

    override fun onHidePreferenceCenter() {
        // Ignored
    }

    override fun onShowPreferenceCenter() {
        // Ignored
    }

    override fun onPreferenceCenterAcceptAll() {
        // Ignored
    }

    override fun onPreferenceCenterConfirmChoices() {
        // Ignored
    }

    override fun onPreferenceCenterRejectAll() {
        // Ignored
    }

    override fun onPreferenceCenterPurposeConsentChanged(
        categoryId: String?,
        status: Int
    ) {
        // Ignored
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(
        categoryId: String?,
        status: Int
    ) {
        // Ignored
    }

    override fun onHideVendorList() {
        // Ignored
    }

    override fun onShowVendorList() {
        // Ignored
    }

    override fun onVendorConfirmChoices() {
        // Ignored
    }

    override fun onVendorListVendorConsentChanged(
        vendorId: String?,
        status: Int
    ) {
        // Ignored
    }

    override fun onVendorListVendorLegitimateInterestChanged(
        vendorId: String?,
        status: Int
    ) {
        // Ignored
    }

    override fun onBannerClickedAcceptAll() {
        // Ignored
    }

    override fun onBannerClickedRejectAll() {
        // Ignored
    }
}
