/* Stand-in for the Lokalise SDK (not served by the registry): told how a translation update ended. */
package com.lokalise.sdk;

public interface LokaliseCallback {
    void onUpdated(long oldBundleId, long newBundleId);

    void onUpdateNotNeeded();

    void onUpdateFailed(LokaliseUpdateError error);
}
