/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): an angle of a rotate gesture. */
package com.here.sdk.core;

public final class Angle {
    public final double degrees;

    public Angle(double degrees) {
        this.degrees = degrees;
    }
}
