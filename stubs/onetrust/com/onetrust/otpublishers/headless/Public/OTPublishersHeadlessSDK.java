/*
 * Stand-in for the OneTrust consent SDK (not served by the registry): it has no consent UI and collects no consent.
 * Starting succeeds at once; no banner is due; a request to show the banner shows nothing and
 * tells the listener at once that all views are dismissed; every SDK's consent status is
 * -1 (not collected).
 */
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OTPublishersHeadlessSDK {
    private static final int CONSENT_NOT_COLLECTED = -1;
    private OTEventListener listener;

    public OTPublishersHeadlessSDK(Context context) {
    }

    public void startSDK(String storageLocation, String domainIdentifier, String languageCode,
            OTSdkParams params, OTCallback callback) {
        callback.onSuccess(new OTResponse(200, "started"));
    }

    public boolean shouldShowBanner() {
        return false;
    }

    public void addEventListener(OTEventListener listener) {
        this.listener = listener;
    }

    public void setupUI(FragmentActivity activity, int uiType) {
        dismissAll();
    }

    public void showBannerUI(FragmentActivity activity) {
        dismissAll();
    }

    public int getConsentStatusForSDKId(String sdkId) {
        return CONSENT_NOT_COLLECTED;
    }

    private void dismissAll() {
        if (listener != null) listener.allSDKViewsDismissed("none");
    }
}
