package com.elviren.alternatives.ui.publictransportalternatives

import java.io.Serializable

/**
 * What the public transport map page draws: start and end as "lat,long" strings and the route's
 * encoded polyline sections. Serializable, so it travels in the navigation bundle.
 */
data class MapData(
    val start: String,
    val end: String,
    val polylines: List<String>,
) : Serializable
