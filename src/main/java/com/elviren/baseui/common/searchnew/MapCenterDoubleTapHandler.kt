/*
 * When invoked, reads the map's current center and passes it to onMapDragged as a Location; if the
 * center is null, nothing is sent.
 */
package com.elviren.baseui.common.searchnew

import com.elviren.basedomain.model.core.Location
import com.elviren.maps.MapView

internal class MapCenterDoubleTapHandler(
    private val mapView: MapView,
    private val onMapDragged: (Location) -> Unit,
) : () -> Unit {
    override fun invoke() {
        mapView.getCoordinatesForCenter()?.let { center ->
            onMapDragged(center.toLocation())
        }
    }
}
