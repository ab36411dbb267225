/* Stand-in for the Lokalise SDK (not served by the registry): strings come from the app's own resources, so the context is used as it is. */
package com.lokalise.sdk;

import android.content.Context;

public final class LokaliseContextWrapper {
    public static Context wrap(Context context) {
        return context;
    }
}
