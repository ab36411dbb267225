/*
 * Models a ride that has no match yet as a closed set of three variants that share the abstract
 * fields declared on the base class. DriverOrPassenger and Driver also carry parking, pool car
 * state and waypoints, while Passenger holds only the shared fields. Because the class is sealed,
 * a when over it can cover all variants without an else branch.
 */
package com.elviren.basedomain.model.ridedetails

import java.time.LocalDateTime

sealed class UnmatchedRide {

    abstract val id: String
    abstract val dateTime: LocalDateTime
    abstract val end: UnmatchedStartEndPoint
    abstract val start: UnmatchedStartEndPoint
    abstract val isPoolCar: Boolean
    /**
     * Nullable, unlike the fields above, so callers must handle rides without it; sequenceInfo is
     * nullable too.
     */
    abstract val recurrenceInfo: RecurrenceInfo?
    abstract val sequenceInfo: SequenceInfo?
    abstract val shareLink: String

    data class DriverOrPassenger(
        val parking: ParkingState,
        val poolCarState: PoolCarState,
        val waypoints: List<UnmatchedWaypoint>,
        override val id: String,
        override val dateTime: LocalDateTime,
        override val end: UnmatchedStartEndPoint,
        override val start: UnmatchedStartEndPoint,
        override val isPoolCar: Boolean,
        override val recurrenceInfo: RecurrenceInfo?,
        override val sequenceInfo: SequenceInfo?,
        override val shareLink: String
    ) : UnmatchedRide()

    data class Driver(
        val parking: ParkingState,
        val poolCarState: PoolCarState,
        val waypoints: List<UnmatchedWaypoint>,
        override val id: String,
        override val dateTime: LocalDateTime,
        override val end: UnmatchedStartEndPoint,
        override val start: UnmatchedStartEndPoint,
        override val isPoolCar: Boolean,
        override val recurrenceInfo: RecurrenceInfo?,
        override val sequenceInfo: SequenceInfo?,
        override val shareLink: String
    ) : UnmatchedRide()

    /**
     * Lacks waypoints, parking and pool car state, so code reading those must first narrow to the
     * other two variants.
     */
    data class Passenger(
        override val id: String,
        override val dateTime: LocalDateTime,
        override val end: UnmatchedStartEndPoint,
        override val start: UnmatchedStartEndPoint,
        override val isPoolCar: Boolean,
        override val recurrenceInfo: RecurrenceInfo?,
        override val sequenceInfo: SequenceInfo?,
        override val shareLink: String
    ) : UnmatchedRide()
}
