/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): the markers and lines of a map view and the scheme they are drawn in. */
package com.here.sdk.mapview;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapScene {
    /** Told when a scheme is loaded: errorCode is null on success. */
    public interface LoadSceneCallback {
        void onLoadScene(String errorCode);
    }

    final List<MapMarker> markers = new CopyOnWriteArrayList<>();
    final List<MapPolyline> polylines = new CopyOnWriteArrayList<>();
    volatile MapScheme scheme;
    private final MapView view;

    MapScene(MapView view) {
        this.view = view;
    }

    /** The scheme is drawn at once; there is nothing to fetch, so loading cannot fail. */
    public void loadScene(MapScheme scheme, LoadSceneCallback callback) {
        this.scheme = scheme;
        view.postInvalidate();
        if (callback != null) callback.onLoadScene(null);
    }

    public void addMapMarker(MapMarker marker) {
        markers.add(marker);
        view.postInvalidate();
    }

    public void removeMapMarker(MapMarker marker) {
        markers.remove(marker);
        view.postInvalidate();
    }

    public void addMapPolyline(MapPolyline polyline) {
        polylines.add(polyline);
        view.postInvalidate();
    }

    public void removeMapPolyline(MapPolyline polyline) {
        polylines.remove(polyline);
        view.postInvalidate();
    }
}
