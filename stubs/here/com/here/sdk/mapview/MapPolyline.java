/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): a line drawn on the map, widths in pixels. */
package com.here.sdk.mapview;

import com.here.sdk.core.Color;
import com.here.sdk.core.GeoPolyline;

public final class MapPolyline {
    final GeoPolyline geometry;
    final double width;
    final Color color;
    final double outlineWidth;
    final Color outlineColor;

    public MapPolyline(GeoPolyline geometry, double width, Color color, double outlineWidth, Color outlineColor) {
        this.geometry = geometry;
        this.width = width;
        this.color = color;
        this.outlineWidth = outlineWidth;
        this.outlineColor = outlineColor;
    }
}
