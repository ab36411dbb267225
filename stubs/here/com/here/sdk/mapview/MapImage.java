/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): the image of a marker. */
package com.here.sdk.mapview;

import android.graphics.drawable.Drawable;

public final class MapImage {
    final Drawable drawable;

    MapImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
