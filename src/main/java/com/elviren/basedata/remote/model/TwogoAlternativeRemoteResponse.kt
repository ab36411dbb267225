/*
 * Remote form of a proposed alternative ride intent, which toRideIntentRemoteRequest turns into an
 * update request.
 */
package com.elviren.basedata.remote.model

class TwogoAlternativeRemoteResponse(
    val destination: AlternativeLocationRemote,
    val origin: AlternativeLocationRemote,
    val role: String,
    val waypoints: List<AlternativeWaypointRemoteResponse>?,
    val maxDetourMinutes: Int,
    val userId: String?,
    val intentId: String,
    val car: CarEntityResponse?,
    val businessTrip: Boolean?,
    val onlyFemaleAccepted: Boolean?,
    val claimsPayment: Boolean?,
    val offersPayment: Boolean?,
    val poolCarRequest: Boolean?
)
