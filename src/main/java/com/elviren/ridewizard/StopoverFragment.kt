package com.elviren.ridewizard

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.elviren.basedomain.model.core.Location
import com.elviren.maps.model.MapLocation

val maxHeightSheet = 360.dp
val mapOverlapDifference = 10.dp
val dividerPadding = 28.dp
val longDividerSize = DpSize(1.dp, 16.dp)
val shortDividerSize = DpSize(1.dp, 6.dp)

/**
 * Converts a domain location to the map module's type, keeping latitude and longitude.
 */
fun Location.toMapLocation(): MapLocation = MapLocation(lat, long)
