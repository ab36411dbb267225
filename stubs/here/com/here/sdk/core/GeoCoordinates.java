/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): a point on the earth in degrees, altitude in metres or null. */
package com.here.sdk.core;

public final class GeoCoordinates {
    public final double latitude;
    public final double longitude;
    public final Double altitude;

    public GeoCoordinates(double latitude, double longitude) {
        this(latitude, longitude, null);
    }

    public GeoCoordinates(double latitude, double longitude, Double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }
}
