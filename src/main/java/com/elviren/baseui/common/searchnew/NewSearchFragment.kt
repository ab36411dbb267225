package com.elviren.baseui.common.searchnew

import androidx.compose.ui.unit.dp

import com.elviren.basedomain.model.core.Location
import com.elviren.maps.model.MapLocation

val padding = 16.dp
val padding2 = 4.dp
val padding3 = 12.dp
val padding4 = 8.dp

/**
 * Maps latitude to lat and longtitude to long. toMapLocation maps them back.
 */
fun MapLocation.toLocation() = Location(
    lat = this.latitude,
    long = this.longtitude
)

fun Location.toMapLocation() = MapLocation(
    latitude = this.lat,
    longtitude = this.long
)
