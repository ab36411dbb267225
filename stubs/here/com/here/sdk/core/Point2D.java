/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): a point on the map view in pixels. */
package com.here.sdk.core;

public final class Point2D {
    public final double x;
    public final double y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
