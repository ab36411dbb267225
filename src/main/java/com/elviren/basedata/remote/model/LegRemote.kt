/*
 * Holds a leg with a required origin and destination and an optional car and waypoints;
 * LegRemoteJsonAdapter serializes it.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegRemote(
    val car: CarEntity?,
    val destination: CreateStartEndPointRemote,
    val origin: CreateStartEndPointRemote,
    val waypoints: List<WaypointRemoteRequest>?
)
