/*
 * Wraps a HERE SDK map view in a ConstraintLayout that draws routes and markers, frames them with
 * the camera, and forwards gestures to caller callbacks. Callers must call init first: it creates
 * the SDK map, fetches the scene and camera, hooks the host lifecycle, and loads the default
 * scheme off the main thread. The route methods clear earlier drawings, decode encoded polylines
 * into coordinates, add start, end and stopover markers plus one polyline, and store the route's
 * bounding box for later reframing. Every marker and polyline added is tracked in two lists so
 * clearMap can remove them from the scene.
 */
package com.elviren.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.here.sdk.core.Anchor2D
import com.here.sdk.core.Color
import com.here.sdk.core.GeoBox
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.GeoPolyline
import com.here.sdk.core.Point2D
import com.here.sdk.gestures.DoubleTapListener
import com.here.sdk.gestures.GestureState
import com.here.sdk.gestures.PanListener
import com.here.sdk.gestures.PinchRotateListener
import com.here.sdk.mapview.MapCamera
import com.here.sdk.mapview.MapImageFactory
import com.here.sdk.mapview.MapMarker
import com.here.sdk.mapview.MapPolyline
import com.here.sdk.mapview.MapScene
import com.here.sdk.mapview.MapScheme
import com.elviren.maps.databinding.MapWrapperLayoutBinding
import com.elviren.maps.model.MapLocation
import com.elviren.maps.model.MapRoute
import com.elviren.maps.model.MapRouteSections
import com.elviren.maps.model.toGeoCoordinates
import com.elviren.maps.model.toMapLocation
import com.elviren.util.px
import com.elviren.util.ui.Animations
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), CoroutineScope, LifecycleObserver, KoinComponent {
    /**
     * Launches that name no dispatcher run on IO, so any UI work, such as the loader fades, has to
     * switch to Main explicitly.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO
    private val animations: Animations by inject()
    /**
     * Inflating with this view as root attaches the layout directly to this view; the binding then
     * exposes the SDK map, the click overlay and the loader.
     */
    private val binding = MapWrapperLayoutBinding.inflate(LayoutInflater.from(context), this)
    private val mapView: com.here.sdk.mapview.MapView = binding.mapView
    /**
     * Assigned in init, as is camera, so any call that uses the scene or camera before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mapScene: MapScene

    /**
     * Holds everything added to the scene so clearMap can remove it again later.
     */
    private val mapPolylines = mutableListOf<MapPolyline>()
    private val mapMarkers = mutableListOf<MapMarker>()

    private var rotateListener: RotateListener? = null

    private lateinit var camera: MapCamera//controls mainly different camera angles and veiw
    /**
     * Single, replaceable markers; each is also placed in mapMarkers when it is added.
     */
    private var myMapMarker: MapMarker? = null
    private var driverMarker: MapMarker? = null
    /**
     * Bounding box of the last route's coordinates; it stays null until a route is set, so reset
     * only moves the camera once a route exists.
     */
    private var routeGeoBox: GeoBox? = null

    /**
     * Starts false, which matches DEFAULT_SCHEME being loaded in init.
     */
    private var isSatellite = false

    companion object {
        private const val DEFAULT_BEARING = 0.0
        private const val DEFAULT_TILT = 0.0
        private const val DEFAULT_DISTANCE_TO_TARGET = 500.0
        private val DEFAULT_WIDTH = 7.px
        private val DEFAULT_WIDTH_BORDER = 2.px
        private val DEFAULT_SCHEME = MapScheme.NORMAL_DAY
    }

    /**
     * Makes the overlay visible and sends its clicks to listener; call enableTouches to hide the
     * overlay again.
     */
    fun setOnClickListener(listener: () -> Unit) {
        binding.dummyClickLayer.visibility = View.VISIBLE
        binding.dummyClickLayer.setOnClickListener {
            listener()
        }
    }

    /**
     * An empty listener still makes the overlay clickable, so it takes taps but does nothing with
     * them.
     */
    fun disableTouches() {
        binding.dummyClickLayer.visibility = View.VISIBLE
        binding.dummyClickLayer.setOnClickListener {
        }
    }

    fun enableTouches() {
        binding.dummyClickLayer.visibility = View.GONE
    }

    /**
     * Reports bearing 0 to the rotate listener, which matches the north-up orientation that
     * lookAtGeoBox applies.
     */
    fun reset() {
        rotateListener?.onMapRotated(DEFAULT_BEARING)
        lookAtGeoBox()
    }

    fun interface RotateListener {
        fun onMapRotated(angle: Double)
    }

    /**
     * The gestures object holds a single pinchRotateListener, so this call and setMapPinchListener
     * replace each other and the last one called wins. The bearing is reported only when the
     * gesture ends.
     */
    fun setOnRotationlistener(listener: RotateListener) {
        rotateListener = listener
        mapView.gestures.pinchRotateListener =
            PinchRotateListener { gestureState, focusPoint, twoFingerDistance, _, twoFingerAngle ->
                if (gestureState == GestureState.END) {
                    listener.onMapRotated(getCurrentBearing())
                }
            }
    }

    /**
     * Reads the target orientation, which is the bearing the camera is heading to, so the value
     * holds even while an animation is still running.
     */
    private fun getCurrentBearing(): Double {
        val cameraOrientation = camera.state.targetOrientation
        return cameraOrientation.bearing
    }

    fun setOnMapDragListener(
        disableFling: Boolean = false,
        onDragStart: () -> Unit = {},
        onDragEnd: () -> Unit = {},
    ) {
        mapView.gestures.panListener =
            PanListener { gestureState, originInScreenCoords, currentInScreenCoords, velocityInPixelsPerSecond ->
                when (gestureState) {
                    GestureState.BEGIN -> {
                        onDragStart.invoke()
                    }

                    GestureState.END -> {
                        onDragEnd.invoke()
                        if (disableFling) {
                            // A pan can continue as a fling animation. Cancelling the camera
                            // animation 100 ms after the finger lifts stops the map close to where
                            // the drag ended.
                            postDelayed({
                                camera.cancelAnimation()
                            }, 100L)
                        }
                    }
                    else -> Unit
                }
            }
    }

    /**
     * Uses the same pinchRotateListener slot as setOnRotationlistener. The camera animation is
     * always cancelled 100 ms after the pinch ends.
     */
    fun setMapPinchListener(onPinch: () -> Unit) {
        mapView.gestures.pinchRotateListener =
            PinchRotateListener { gestureState, focusPoint, twoFingerDistance, _, twoFingerAngle ->
                when (gestureState) {
                    GestureState.END -> {
                        onPinch.invoke()
                        postDelayed({
                            camera.cancelAnimation()
                        }, 100L)
                    }
                    else -> Unit
                }
            }
    }

    /**
     * onTap runs on every double tap, and the camera animation that follows is cancelled 100 ms
     * later.
     */
    fun setMapDoubleTapZoomListener(onTap: () -> Unit) {
        mapView.gestures.doubleTapListener =
            DoubleTapListener { _centerCoordinate ->
                onTap.invoke()
                postDelayed({
                    camera.cancelAnimation()
                }, 100L)
            }
    }

    /**
     * Converts the view's centre pixel to a geographic position; the result is null when the SDK
     * returns no coordinates for that pixel.
     */
    fun getCoordinatesForCenter(): MapLocation? {
        val mapPosition: GeoCoordinates? = mapView.viewToGeoCoordinates(getCenter())
        return mapPosition?.toMapLocation()
    }

    fun init(savedInstanceState: Bundle?, lifecycleOwner: LifecycleOwner) {
        // onCreate must run before mapScene and camera are read from the SDK view.
        mapView.onCreate(savedInstanceState)
        mapScene = mapView.mapScene
        camera = mapView.camera
        initLifecycleOwner(lifecycleOwner)
        // The loader is hidden whether the scene loads successfully or fails.
        launch {
            val result = mapScene.loadSceneSuspending(DEFAULT_SCHEME)
            when (result) {
                is Result.Success -> {
                    hideLoader()
                }
                is Result.Error -> {
                    hideLoader()
                }
            }
        }
    }

    private fun initLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // This view observes the owner's lifecycle, so its annotated methods forward resume, pause
        // and destroy to the SDK map.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onHostResume() {
        mapView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onHostPause() {
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() {
        mapView.onDestroy()
    }

    /**
     * Toggles between the two schemes: the first call loads SATELLITE, the second loads NORMAL_DAY
     * again. With a null callback the load's outcome is not reported.
     */
    fun cycleTerrain() {
        val mapScheme = if (isSatellite) DEFAULT_SCHEME else MapScheme.SATELLITE
        isSatellite = !isSatellite
        mapScene.loadScene(mapScheme, null)
    }

    // Decodes with PolylineEncoderDecoder first and falls back to decode() if that fails
    private fun createCoordinates(polyline: String): List<GeoCoordinates> {
        // The first decoder gives latitude, longitude and altitude; the fallback decoder gives
        // only latitude and longitude.
        val result = runCatching {
            PolylineEncoderDecoder.decode(polyline)
        }.getOrNull()

        return if (result == null) {
            val oldResult = runCatching {
                decode(polyline)
            }.getOrNull()
            oldResult!!.map { GeoCoordinates(it.latitude, it.longitude) }
        } else result.map { GeoCoordinates(it.lat, it.lng, it.z) }
    }


    /**
     * Frames the box that contains both points, with the default bearing and tilt. It does not
     * change routeGeoBox, so reset still returns to the last route.
     */
    fun lookAtGeoBox(start: MapLocation, end: MapLocation) {

        camera.lookAt(
            createGeoBox(
                listOf(
                    start.toGeoCoordinates(),
                    end.toGeoCoordinates()
                )
            ),
            MapCamera.OrientationUpdate(DEFAULT_BEARING, DEFAULT_TILT)
        )
    }

    /**
     * Decoded sections are joined into one line: sections of 3 and 4 points give a single 7-point
     * polyline. The first waypoint gets the start pin and the last gets the flag.
     * waypoints.first() throws NoSuchElementException on an empty list.
     */
    fun setRouteAndLookAtEntireRoute(route: MapRouteSections) {
        clearMap()
        val sections = route.polylineSections.map { createCoordinates(it) }.flatten()
        val polyline = createPolyline(sections)

        val startPoint = route.waypoints.first()
        val destination = route.waypoints.last()

        addStartStopMarkersAndRouteToMap(
            polyline,
            sections,
            startPoint.toGeoCoordinates(),
            destination.toGeoCoordinates()
        )

        //add stopover pins
        val stopOvers = if (route.waypoints.size > 2) {
            // The inner waypoints become stopovers: 5 waypoints give indices 1 to 3, so three
            // pins. With 2 waypoints there are none.
            route.waypoints.subList(1, route.waypoints.size - 1)
        } else {
            emptyList()
        }

        stopOvers.forEach { stopOver ->
            placeMarkerOnMap(
                createMapMarker(
                    stopOver.toGeoCoordinates(),
                    R.drawable.pin_stopover_bitmap
                )
            )
        }

        lookAtGeoBox()
    }

    fun pinMarker(view: View, at: MapLocation, offsetX: Double, offsetY: Double) {
        // pinView may return null, and in that case no anchor is set. Pinned views are not
        // tracked, so clearMap leaves them in place; only unpinMarker removes them.
        val viewPin = mapView.pinView(
            view,
            at.toGeoCoordinates()
        )
        viewPin?.anchorPoint = Anchor2D(offsetX, offsetY)
    }

    fun unpinMarker(view: View) {
        mapView.unpinView(view)
    }

    /**
     * When showPolyLine is false the polyline is still built, tracked and used for the bounding
     * box; it just isn't added to the scene.
     */
    fun setRouteAndLookAtEntireRoute(route: MapRoute, showPolyLine: Boolean = true) {
        clearMap()
        val routeGeometry = route.polyline //A collection of points that make up the route

        val startPoint = route.waypoints.first()
        val destination = route.waypoints.last()

        val stopOvers = if (route.waypoints.size > 2) {
            route.waypoints.subList(1, route.waypoints.size - 1)
        } else {
            emptyList()
        }

        stopOvers.forEach { stopOver ->
            placeMarkerOnMap(
                createMapMarker(
                    stopOver.toGeoCoordinates(),
                    R.drawable.pin_stopover_bitmap
                )
            )
        }

        val sections = createCoordinates(routeGeometry)
        val polyline = createPolyline(sections)

        addStartStopMarkersAndRouteToMap(
            polyline,
            sections,
            startPoint.toGeoCoordinates(),
            destination.toGeoCoordinates(),
            showPolyLine
        )

        lookAtGeoBox()
    }

    fun moveDriverPin(location: MapLocation) {
        // The previous driver marker is removed first, so only one driver marker is shown at a
        // time.
        driverMarker?.let { removeMarker(it) }//safe call and let keywords to check for null
        val mapMarker= createMapMarker(
            location.toGeoCoordinates(),
            R.drawable.icon_driver_map
        ).also {
            placeMarkerOnMap(it)
        }

        driverMarker = mapMarker
    }

    fun setRouteAndLookAtStartPoint(route: MapRoute) {



        val routeGeometry = route.polyline
        // An empty polyline string returns before clearMap, so the map is left as it was. This
        // method adds no stopover pins.
        if (routeGeometry.isEmpty())
            return

        val startPoint = route.waypoints.first()
        val destination = route.waypoints.last()

        clearMap()

        val sections = createCoordinates(routeGeometry)
        val polyline = createPolyline(sections)

        addStartStopMarkersAndRouteToMap(
            polyline,
            sections,
            startPoint.toGeoCoordinates(),
            destination.toGeoCoordinates()
        )


        // Centres on the start point at the fixed DEFAULT_DISTANCE_TO_TARGET instead of fitting
        // the whole route.
        lookAtCoordinate(startPoint.toGeoCoordinates())
    }

    fun lookAtLocation(location: MapLocation) {
        lookAtCoordinate(location.toGeoCoordinates())
    }

    private fun addStartStopMarkersAndRouteToMap(
        polyline: MapPolyline,
        routeSections: List<GeoCoordinates>,
        startPoint: GeoCoordinates, stopPoint: GeoCoordinates,
        showPolyLine: Boolean = true,
    ) {
        // The polyline is tracked even when it is hidden, so clearMap still asks the scene to
        // remove it.
        mapPolylines.add(polyline)

        val startPointMarker =
           createMapMarker(startPoint, R.drawable.pin_start)
        val endPointMarker = createMapMarker(stopPoint, R.drawable.flag_1)

        placeMarkerOnMap(startPointMarker)
        placeMarkerOnMap(endPointMarker)

        // The box is built from all route coordinates, not only the endpoints, so bends that reach
        // past the endpoints stay in view.
        routeGeoBox = createGeoBox(routeSections)
        if (showPolyLine) mapScene.addMapPolyline(polyline)
    }

    private fun placeMarkerOnMap(mapMarker: MapMarker) {
        mapMarkers.add(mapMarker)
        mapScene.addMapMarker(mapMarker)
    }

    private fun removeMarker(mapMarker: MapMarker) {
        mapMarkers.remove(mapMarker)
        mapScene.removeMapMarker(mapMarker)
    }

    /**
     * Computes the smallest box that contains every given coordinate.
     */
    private fun createGeoBox(geoCoordinates: List<GeoCoordinates>): GeoBox {
//used for entire route
        return GeoBox.containing( //Retuns a geobox that we can use
            geoCoordinates //by passing through all the geocoordinates
        )!!
    }

    private fun lookAtGeoBox() {
        if (routeGeoBox == null) return
        camera.lookAt(
            routeGeoBox!!,
            MapCamera.OrientationUpdate(
                DEFAULT_BEARING,
                DEFAULT_TILT
            )
        )
    }

    private fun lookAtCoordinate(geoCoordinates: GeoCoordinates) {


        camera.lookAt(
            geoCoordinates,//new Geocoordinates (Essentially Latitude and Longitude
            MapCamera.OrientationUpdate(DEFAULT_BEARING, DEFAULT_TILT),
            DEFAULT_DISTANCE_TO_TARGET
        )
    }

    fun zoomOutWithPercentageFromCenter(zoom: Double) {
        post {//runs the code on the UI thread
            // post queues the zoom to run after pending layout, so the measured size that
            // getCenter reads is already set.
            camera.zoomBy(zoom, getCenter())//Returns a Point2D object
        }
    }

    /**
     * For example, a view of 1080×1920 gives the pixel point (540, 960).
     */
    private fun getCenter() = Point2D(measuredWidth / 2.0, measuredHeight / 2.0)

    private fun showLoader() {
        launch(Dispatchers.Main) {
            animations.fadeIn(binding.mapLoader)
        }
    }

    private fun hideLoader() {
        launch(Dispatchers.Main) {
            animations.fadeOut(binding.mapLoader)
        }
    }

    /**
     * Anchor (0.5, 1.0) is the image's bottom-centre, so the tip of the pin sits on the
     * coordinate.
     */
    private fun createMapMarker(coords: GeoCoordinates, drawable: Int): MapMarker {
        return MapMarker(
            coords,
            MapImageFactory.fromResource(context.resources, drawable),
            Anchor2D(0.5, 1.0)
        )
    }

    /**
     * Pixel widths are converted to Double for the SDK, and the outline colour is given as RGBA
     * floats.
     */
    private fun createPolyline(sections: List<GeoCoordinates>): MapPolyline {
        return MapPolyline(
            GeoPolyline(sections),
            DEFAULT_WIDTH.toDouble(),
            Color.valueOf(0xFF66C5CC.toInt()),
            DEFAULT_WIDTH_BORDER.toDouble(),
            Color.valueOf(0.0f, 0.56f, 0.54f, 0.63f)
        )
    }

    fun clearMap() {
        // Everything is removed from the scene before the lists are emptied. myMapMarker and
        // driverMarker still keep their references, and pinned views stay in place.
        mapPolylines.forEach { polyline ->
            mapScene.removeMapPolyline(polyline)
        }

        mapMarkers.forEach { marker ->
            mapScene.removeMapMarker(marker)
        }
        mapPolylines.clear()
        mapMarkers.clear()
    }

    fun pinMyLocation(location: MapLocation) {
        myMapMarker?.let { removeMarker(it) }
        // apply returns the marker itself, so the field holds the marker that was actually placed,
        // which lets the next call remove it.
        myMapMarker = createMapMarker(
            location.toGeoCoordinates(),
            R.drawable.ic_map_my_location
        ).apply { placeMarkerOnMap(this) }
    }

    fun pinLocationOnMap(location: MapLocation) {
        // The marker is not kept in any field, so only clearMap removes it.
        createMapMarker(location.toGeoCoordinates(), R.drawable.pin_start).also {
            placeMarkerOnMap(it)
        }
    }

}
