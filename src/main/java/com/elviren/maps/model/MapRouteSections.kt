/*
 * Holds waypoints with the polyline kept as a list of separate strings.
 */
package com.elviren.maps.model

data class MapRouteSections(val waypoints: List<MapLocation>, val polylineSections: List<String>)
