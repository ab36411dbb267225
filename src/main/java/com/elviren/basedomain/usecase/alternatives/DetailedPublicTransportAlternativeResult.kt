/*
 * Bundles MapInfo, the trip duration as HoursMinutes and a PublicTransportWaypoint list.
 */
package com.elviren.basedomain.usecase.alternatives

data class DetailedPublicTransportAlternativeResult(
    val mapInfo: MapInfo,
    val tripDuration: HoursMinutes,
    val list: List<PublicTransportWaypoint>
)
