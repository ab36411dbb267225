/*
 * Holds one route as its list of sections, mapped to JSON by RouteGeoRemoteJsonAdapter.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RouteGeoRemote(
    val sections: List<SectionForGeoRouteRemote>
)
