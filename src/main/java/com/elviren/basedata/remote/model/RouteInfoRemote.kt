/*
 * Holds a response's routes, each parsed as a RouteGeoRemote with its own sections.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RouteInfoRemote(
    val routes: List<RouteGeoRemote>
)
