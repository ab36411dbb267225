/*
 * Describes one section by transport type, integer duration, and departure and arrival date-times.
 */
package com.elviren.basedomain.usecase.alternatives

import java.time.LocalDateTime

data class BasicSection(
    val type: PublicTransportType,
    val duration: Int,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime
)
