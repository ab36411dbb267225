/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): makes marker images. */
package com.here.sdk.mapview;

import android.content.res.Resources;

public final class MapImageFactory {
    public static MapImage fromResource(Resources resources, int id) {
        return new MapImage(resources.getDrawable(id, null));
    }
}
