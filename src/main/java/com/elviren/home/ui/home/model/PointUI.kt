/*
 * Represents a ride waypoint for the UI as either a start or an end point, each with an address
 * and a date-time.
 */
package com.elviren.home.ui.home.model

import java.time.LocalDateTime

sealed class PointUI(open val address: String, open val dateTime: LocalDateTime) {

    data class StartPointUI(override val address: String, override val dateTime: LocalDateTime) :
        PointUI(address, dateTime)

    data class EndPointUI(override val address: String, override val dateTime: LocalDateTime) :
        PointUI(address, dateTime)
}
