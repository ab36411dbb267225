/*
 * Holds seat-count defaults and helpers that swap a ride type's departure or arrival time,
 * branching on both RideType cases so the result keeps the caller's subtype.
 */
package com.elviren.basedomain.usecase.ridewizard

import java.time.LocalDateTime

internal const val DEFAULT_FREE_SEATS = 1
internal const val DEFAULT_FREE_SEATS_POOL = 2

internal fun RideType.setDeparture(time: LocalDateTime): RideType {
    return when (this) {
        is RideType.Recurrence -> {
            this.copy(
                departure = time
            )
        }
        is RideType.Single -> {
            this.copy(
                departure = time
            )
        }
    }
}

/**
 * Arrival takes null, so callers can clear it, while departure must always be set.
 */
internal fun RideType.setArrival(time: LocalDateTime?): RideType {
    return when (this) {
        is RideType.Recurrence -> {
            this.copy(
                arrival = time
            )
        }
        is RideType.Single -> {
            this.copy(
                arrival = time
            )
        }
    }
}
