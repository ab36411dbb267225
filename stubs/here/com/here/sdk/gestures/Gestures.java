/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): the gesture listeners of a map view. */
package com.here.sdk.gestures;

public final class Gestures {
    private PinchRotateListener pinchRotateListener;
    private PanListener panListener;
    private DoubleTapListener doubleTapListener;

    public PinchRotateListener getPinchRotateListener() {
        return pinchRotateListener;
    }

    public void setPinchRotateListener(PinchRotateListener listener) {
        pinchRotateListener = listener;
    }

    public PanListener getPanListener() {
        return panListener;
    }

    public void setPanListener(PanListener listener) {
        panListener = listener;
    }

    public DoubleTapListener getDoubleTapListener() {
        return doubleTapListener;
    }

    public void setDoubleTapListener(DoubleTapListener listener) {
        doubleTapListener = listener;
    }
}
