/*
 * Holds one ride decision option that Moshi reads from JSON: a required role string, an optional
 * accepted flag and four optional route points.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RideDecisionOptionRemote(
    val role: String,
    val accepted: Boolean?,
    val passengerOrigin: StartEndPointRemoteResponse?,
    val passengerDestination: StartEndPointRemoteResponse?,
    val origin: StartEndPointRemoteResponse?,
    val destination: StartEndPointRemoteResponse?,
)
