package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import com.elviren.basedomain.model.core.Location
import com.elviren.maps.MapView
import com.elviren.util.misc.Event

private const val tweenDuration = 250
private val padding = 12.dp
private val padding2 = 16.dp
private val padding3 = 8.dp
private val padding4 = 28.dp
private val styledChipPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)
private val searchViewPadding = 16.dp
private val searchViewPadding2 = 12.dp

// Hosts a map view; touches follow isEnabled and a pending look-at event moves the map.
@Composable
fun MapView(
    modifier: Modifier = Modifier,
    lookAtLocation : Event<Location>,
    isEnabled: Boolean,
    viewLifecycleOwner: LifecycleOwner,
    onMapDragged: (Location) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The factory runs once when the view is created, so the listeners and the initial zoom
        // are set up only then; update runs after creation and again on recomposition.
        AndroidView(
            factory = { context ->
                MapView(context).apply {
                    init(onCreate = null, viewLifecycleOwner = viewLifecycleOwner)
                    setOnMapDragListener(
                        isDragDropEnabled = true,
                        consumer = mapDragListener(this, onMapDragged)
                    )
                    // Pinch and double-tap zoom report through onMapDragged too, so the caller
                    // hears of every user-driven camera change, not only drags.
                    setMapPinchListener(mapPinchListener(this, onMapDragged))
                    setMapDoubleTapZoomListener(mapDoubleTapZoomListener(this, onMapDragged))
                    zoomOutWithPercentageFromCenter(0.4)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { mapView ->
                if (isEnabled) {
                    mapView.enableTouches()
                } else {
                    mapView.disableTouches()
                }

                lookAtLocation.getContentIfNotHandled()?.let {
                    mapView.lookAtLocation(it.toMapLocation())
                }
            }
        )
    }
}
