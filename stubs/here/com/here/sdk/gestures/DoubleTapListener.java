/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): told of a double tap on the map. */
package com.here.sdk.gestures;

import com.here.sdk.core.Point2D;

public interface DoubleTapListener {
    void onDoubleTap(Point2D origin);
}
