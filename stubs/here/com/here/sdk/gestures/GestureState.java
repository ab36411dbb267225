/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): the phase of a gesture. */
package com.here.sdk.gestures;

public enum GestureState {
    BEGIN, UPDATE, END, CANCEL
}
