/* Stand-in for the OneTrust consent SDK (not served by the registry): told of the consent views' events. */
package com.onetrust.otpublishers.headless.Public;

public abstract class OTEventListener {
    public void allSDKViewsDismissed(String interactionType) {}

    public void onHideBanner() {}

    public void onShowBanner() {}

    public void onHidePreferenceCenter() {}

    public void onShowPreferenceCenter() {}

    public void onPreferenceCenterAcceptAll() {}

    public void onPreferenceCenterConfirmChoices() {}

    public void onPreferenceCenterRejectAll() {}

    public void onPreferenceCenterPurposeConsentChanged(String purposeId, int consentStatus) {}

    public void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int legitInterestStatus) {}

    public void onHideVendorList() {}

    public void onShowVendorList() {}

    public void onVendorConfirmChoices() {}

    public void onVendorListVendorConsentChanged(String vendorId, int consentStatus) {}

    public void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitInterestStatus) {}

    public void onBannerClickedAcceptAll() {}

    public void onBannerClickedRejectAll() {}
}
