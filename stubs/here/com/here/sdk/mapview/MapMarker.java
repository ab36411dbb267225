/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): an image at a map position. */
package com.here.sdk.mapview;

import com.here.sdk.core.Anchor2D;
import com.here.sdk.core.GeoCoordinates;

public final class MapMarker {
    final GeoCoordinates coordinates;
    final MapImage image;
    final Anchor2D anchor;

    public MapMarker(GeoCoordinates coordinates, MapImage image, Anchor2D anchor) {
        this.coordinates = coordinates;
        this.image = image;
        this.anchor = anchor;
    }
}
