/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): told of a two-finger pinch or rotation of the map. */
package com.here.sdk.gestures;

import com.here.sdk.core.Angle;
import com.here.sdk.core.Point2D;

public interface PinchRotateListener {
    void onPinchRotate(GestureState state, Point2D pinchOrigin, Point2D rotationOrigin,
            double twoFingerDistance, Angle rotationChange);
}
