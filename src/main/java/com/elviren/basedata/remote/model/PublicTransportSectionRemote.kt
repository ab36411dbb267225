/*
 * One public transport leg between two points; type, transport, summary and polyline may be
 * absent.
 */
package com.elviren.basedata.remote.model

data class PublicTransportSectionRemote(
    val id: String,
    val departure: PointRemote,
    val arrival: PointRemote,
    val type: String?,
    val transport: TransportRemote?,
    val travelSummary: TravelSummary?,
    val polyline: String?,
)
