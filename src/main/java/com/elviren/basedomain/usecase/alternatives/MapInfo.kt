/*
 * Holds start and end coordinates plus a list of polyline strings.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Location

data class MapInfo(
    val startCoordinates: Location,
    val endCoordinates: Location,
    val polylines: List<String>
)
