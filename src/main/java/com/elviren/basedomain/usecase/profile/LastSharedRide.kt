/*
 * Describes the most recent shared ride from the user's side. Common trip data lives on the sealed
 * base, and each subclass adds the other occupants, so a `when` over the two roles is exhaustive.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.model.core.Occupant
import java.time.LocalDateTime

sealed class LastSharedRide(
    open val id: String,
    open val startingPoint: String,
    open val endPoint: String,
    open val startTime: LocalDateTime,
    open val endTime: LocalDateTime,
    open val licensePlateNumber: String
) {

    /**
     * The user drove this ride and the passenger list holds the riders; nothing here stops that
     * list from being empty.
     */
    data class Driver(
        override val id: String,
        override val startingPoint: String,
        override val endPoint: String,
        override val startTime: LocalDateTime,
        override val endTime: LocalDateTime,
        override val licensePlateNumber: String,
        val passengers: List<Occupant.Passenger>
    ) : LastSharedRide(
        id = id,
        startingPoint = startingPoint,
        endPoint = endPoint,
        startTime = startTime,
        endTime = endTime,
        licensePlateNumber = licensePlateNumber
    )

    /**
     * The user rode as a passenger; carries the single driver of that trip.
     */
    data class Passenger(
        override val id: String,
        override val startingPoint: String,
        override val endPoint: String,
        override val startTime: LocalDateTime,
        override val endTime: LocalDateTime,
        override val licensePlateNumber: String,
        val driver: Occupant.Driver
    ) : LastSharedRide(
        id = id,
        startingPoint = startingPoint,
        endPoint = endPoint,
        startTime = startTime,
        endTime = endTime,
        licensePlateNumber = licensePlateNumber
    )
}
