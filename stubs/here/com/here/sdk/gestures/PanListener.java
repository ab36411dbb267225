/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): told of a one-finger drag of the map. */
package com.here.sdk.gestures;

import com.here.sdk.core.Point2D;

public interface PanListener {
    void onPan(GestureState state, Point2D origin, Point2D current, double velocityInPixelsPerSecond);
}
