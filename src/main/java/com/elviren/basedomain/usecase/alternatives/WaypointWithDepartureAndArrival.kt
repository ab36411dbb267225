/*
 * Pairs a public transport waypoint with a departure and arrival time.
 */
package com.elviren.basedomain.usecase.alternatives

import java.time.LocalDateTime

internal class WaypointWithDepartureAndArrival(
    val departure: LocalDateTime,
    val arrival: LocalDateTime,
    val waypoint: PublicTransportWaypoint
)
