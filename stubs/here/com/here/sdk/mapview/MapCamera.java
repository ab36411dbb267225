/*
 * Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): where the map view looks. Changes take effect at once. The view shows distanceToTarget
 * metres from top to bottom around the target, in a flat latitude/longitude projection; the
 * bearing is kept but the drawing is not rotated.
 */
package com.here.sdk.mapview;

import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Point2D;

public final class MapCamera {
    private static final double METERS_PER_DEGREE = 111_320;
    private final MapView view;
    private volatile GeoCoordinates target = new GeoCoordinates(0, 0);
    private volatile double distanceToTarget = 1000;
    private volatile double bearing;
    private volatile double tilt;

    MapCamera(MapView view) {
        this.view = view;
    }

    /** A new bearing and tilt in degrees; null keeps the current one. */
    public static final class OrientationUpdate {
        public final Double bearing;
        public final Double tilt;

        public OrientationUpdate(Double bearing, Double tilt) {
            this.bearing = bearing;
            this.tilt = tilt;
        }
    }

    public static final class Orientation {
        public final double bearing;
        public final double tilt;

        Orientation(double bearing, double tilt) {
            this.bearing = bearing;
            this.tilt = tilt;
        }
    }

    public static final class State {
        public final GeoCoordinates targetCoordinates;
        public final Orientation targetOrientation;
        public final double distanceToTargetInMeters;

        State(GeoCoordinates target, Orientation orientation, double distance) {
            targetCoordinates = target;
            targetOrientation = orientation;
            distanceToTargetInMeters = distance;
        }
    }

    public State getState() {
        return new State(target, new Orientation(bearing, tilt), distanceToTarget);
    }

    /** Camera changes are not animated, so there is nothing to cancel. */
    public void cancelAnimation() {
    }

    /** Centres the box and fits it into the view, with a tenth to spare on each side. */
    public void lookAt(GeoBox box, OrientationUpdate orientation) {
        GeoCoordinates sw = box.southWestCorner;
        GeoCoordinates ne = box.northEastCorner;
        GeoCoordinates centre = new GeoCoordinates((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        double height = (ne.latitude - sw.latitude) * METERS_PER_DEGREE;
        double width = (ne.longitude - sw.longitude) * METERS_PER_DEGREE * Math.cos(Math.toRadians(centre.latitude));
        double aspect = view.getWidth() > 0 ? (double) view.getHeight() / view.getWidth() : 1;
        lookAt(centre, orientation, Math.max(100, 1.25 * Math.max(height, width * aspect)));
    }

    public void lookAt(GeoCoordinates target, OrientationUpdate orientation, double distanceInMeters) {
        this.target = target;
        distanceToTarget = distanceInMeters;
        if (orientation.bearing != null) bearing = orientation.bearing;
        if (orientation.tilt != null) tilt = orientation.tilt;
        view.postInvalidate();
    }

    /** Zooms in by factor (below 1 zooms out), keeping the point at origin in place. */
    public void zoomBy(double factor, Point2D origin) {
        GeoCoordinates fixed = toGeo(origin.x, origin.y);
        target = new GeoCoordinates(fixed.latitude + (target.latitude - fixed.latitude) / factor,
                fixed.longitude + (target.longitude - fixed.longitude) / factor);
        distanceToTarget /= factor;
        view.postInvalidate();
    }

    /** Moves the map so that the point at from comes to lie at to. */
    void pan(Point2D from, Point2D to) {
        target = toGeo(view.getWidth() / 2.0 + from.x - to.x, view.getHeight() / 2.0 + from.y - to.y);
        view.postInvalidate();
    }

    private double metersPerPixel() {
        return distanceToTarget / Math.max(1, view.getHeight());
    }

    GeoCoordinates toGeo(double x, double y) {
        double degrees = metersPerPixel() / METERS_PER_DEGREE;
        double latitude = target.latitude - (y - view.getHeight() / 2.0) * degrees;
        double longitude = target.longitude + (x - view.getWidth() / 2.0) * degrees / Math.cos(Math.toRadians(target.latitude));
        return new GeoCoordinates(latitude, longitude);
    }

    float[] toView(GeoCoordinates point) {
        double pixels = METERS_PER_DEGREE / metersPerPixel();
        return new float[]{
                (float) (view.getWidth() / 2.0 + (point.longitude - target.longitude) * pixels * Math.cos(Math.toRadians(target.latitude))),
                (float) (view.getHeight() / 2.0 - (point.latitude - target.latitude) * pixels)};
    }
}
