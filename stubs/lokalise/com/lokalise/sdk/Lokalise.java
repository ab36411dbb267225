/*
 * Stand-in for the Lokalise SDK (not served by the registry): there are no remote translations: strings come from the app's resources, which follow
 * the system locale, and every update reports that none is needed.
 */
package com.lokalise.sdk;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Lokalise {
    private static final List<LokaliseCallback> callbacks = new CopyOnWriteArrayList<>();

    public static void init(Context context, String sdkToken, String projectId) {
    }

    public static void setPreRelease(boolean preRelease) {
    }

    public static void setLocale(String language) {
    }

    public static void addCallback(LokaliseCallback callback) {
        callbacks.add(callback);
    }

    public static void removeCallback(LokaliseCallback callback) {
        callbacks.remove(callback);
    }

    public static void updateTranslations() {
        for (LokaliseCallback callback : callbacks) {
            callback.onUpdateNotNeeded();
        }
    }
}
