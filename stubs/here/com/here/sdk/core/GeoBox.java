/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): the smallest latitude/longitude box holding given points. */
package com.here.sdk.core;

import java.util.List;

public final class GeoBox {
    public final GeoCoordinates southWestCorner;
    public final GeoCoordinates northEastCorner;

    public GeoBox(GeoCoordinates southWestCorner, GeoCoordinates northEastCorner) {
        this.southWestCorner = southWestCorner;
        this.northEastCorner = northEastCorner;
    }

    /** The box around all the points, or null when there are none. */
    public static GeoBox containing(List<GeoCoordinates> points) {
        if (points.isEmpty()) return null;
        double south = 90, west = 180, north = -90, east = -180;
        for (GeoCoordinates point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        return new GeoBox(new GeoCoordinates(south, west), new GeoCoordinates(north, east));
    }
}
