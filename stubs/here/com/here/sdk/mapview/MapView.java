/*
 * Stand-in for the HERE SDK's map view (a map renderer; not served by the registry, not rebuilt):
 * a plain View that keeps its scene, camera, gesture listeners and pinned views and draws a
 * placeholder: a plain background in the scheme's colour with the scene's lines, markers and
 * pinned views at their positions. A one-finger drag pans the camera and is told to the pan
 * listener; other gestures are not recognised.
 */
package com.here.sdk.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.here.sdk.core.Anchor2D;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Point2D;
import com.here.sdk.gestures.GestureState;
import com.here.sdk.gestures.Gestures;
import com.here.sdk.gestures.PanListener;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapView extends View {
    private final MapScene scene = new MapScene(this);
    private final MapCamera camera = new MapCamera(this);
    private final Gestures gestures = new Gestures();
    private final Map<View, ViewPin> pins = new ConcurrentHashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Point2D panOrigin;
    private Point2D panLast;

    /** A view shown at a map position. */
    public static final class ViewPin {
        final GeoCoordinates coordinates;
        private Anchor2D anchorPoint = new Anchor2D(0.5, 0.5);

        ViewPin(GeoCoordinates coordinates) {
            this.coordinates = coordinates;
        }

        public Anchor2D getAnchorPoint() {
            return anchorPoint;
        }

        public void setAnchorPoint(Anchor2D anchorPoint) {
            this.anchorPoint = anchorPoint;
        }
    }

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is kept across instances, so there is no state to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** The placeholder renders on each draw and holds no render thread to resume, pause or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public MapScene getMapScene() {
        return scene;
    }

    public MapCamera getCamera() {
        return camera;
    }

    public Gestures getGestures() {
        return gestures;
    }

    /** The map position under a view point, or null when the point lies outside the view. */
    public GeoCoordinates viewToGeoCoordinates(Point2D point) {
        if (point.x < 0 || point.y < 0 || point.x > getWidth() || point.y > getHeight()) return null;
        return camera.toGeo(point.x, point.y);
    }

    public ViewPin pinView(View view, GeoCoordinates coordinates) {
        ViewPin pin = new ViewPin(coordinates);
        pins.put(view, pin);
        postInvalidate();
        return pin;
    }

    public void unpinView(View view) {
        pins.remove(view);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(scene.scheme == MapScheme.SATELLITE ? 0xFF3B5D3F : 0xFFE9E5DC);
        paint.setStyle(Paint.Style.STROKE);
        for (MapPolyline line : scene.polylines) {
            Path path = new Path();
            for (GeoCoordinates vertex : line.geometry.vertices) {
                float[] xy = camera.toView(vertex);
                if (path.isEmpty()) path.moveTo(xy[0], xy[1]); else path.lineTo(xy[0], xy[1]);
            }
            paint.setColor(line.outlineColor.argb);
            paint.setStrokeWidth((float) (line.width + 2 * line.outlineWidth));
            canvas.drawPath(path, paint);
            paint.setColor(line.color.argb);
            paint.setStrokeWidth((float) line.width);
            canvas.drawPath(path, paint);
        }
        for (MapMarker marker : scene.markers) {
            Drawable image = marker.image.drawable;
            int width = Math.max(1, image.getIntrinsicWidth());
            int height = Math.max(1, image.getIntrinsicHeight());
            float[] xy = camera.toView(marker.coordinates);
            int left = (int) (xy[0] - marker.anchor.horizontal * width);
            int top = (int) (xy[1] - marker.anchor.vertical * height);
            image.setBounds(left, top, left + width, top + height);
            image.draw(canvas);
        }
        for (Map.Entry<View, ViewPin> entry : pins.entrySet()) {
            View view = entry.getKey();
            ViewPin pin = entry.getValue();
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            float[] xy = camera.toView(pin.coordinates);
            canvas.save();
            canvas.translate((float) (xy[0] - pin.anchorPoint.horizontal * view.getWidth()),
                    (float) (xy[1] - pin.anchorPoint.vertical * view.getHeight()));
            view.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Point2D point = new Point2D(event.getX(), event.getY());
        PanListener listener = gestures.getPanListener();
        GestureState state;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                panOrigin = point;
                state = GestureState.BEGIN;
                break;
            case MotionEvent.ACTION_MOVE:
                camera.pan(panLast, point);
                state = GestureState.UPDATE;
                break;
            case MotionEvent.ACTION_UP:
                state = GestureState.END;
                break;
            case MotionEvent.ACTION_CANCEL:
                state = GestureState.CANCEL;
                break;
            default:
                return true;
        }
        panLast = point;
        if (listener != null) listener.onPan(state, panOrigin, point, 0);
        return true;
    }
}
