/*
 * Represents a start or an end point, each an address with a LocalDateTime.
 */
package com.elviren.basedomain.model

import java.time.LocalDateTime

/**
 * Being sealed, a when over Waypoint needs only the StartPoint and EndPoint branches.
 */
sealed class Waypoint(open val address: String, open val dateTime: LocalDateTime) {
    data class StartPoint(
        override val address: String,
        override val dateTime: LocalDateTime
    ) :
        Waypoint(address, dateTime)

    data class EndPoint(
        override val address: String,
        override val dateTime: LocalDateTime
    ) :
        Waypoint(address, dateTime)
}
