/*
 * Models a matched ride as a sealed hierarchy: MatchedRide declares the shared ride data, CarRide
 * adds duration and pending ratings, and the Passenger and Driver data classes supply every value
 * through their constructors. The role-specific extras are cost for Passenger, and parking and
 * pool-car state for Driver. isPast is not stored; it compares arrival with the clock on each
 * read, so the same instance can turn from false to true, and it plays no part in data-class
 * equality.
 */
package com.elviren.basedomain.model.ridedetails

import com.elviren.basedomain.model.Cost
import com.elviren.basedomain.model.Payment
import com.elviren.basedomain.model.PaymentStatus
import com.elviren.basedomain.model.Route
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.usecase.alternatives.HoursMinutes
import java.time.LocalDateTime

/**
 * The abstract members carry no values here; each concrete subclass must override all of them, so
 * they become constructor fields that take part in equals, hashCode and copy.
 */
sealed class MatchedRide {
    abstract val matchId: String
    abstract val id: String
    abstract val sequenceInfo: SequenceInfo?
    abstract val arrival: LocalDateTime
    abstract val payment: Payment
    abstract val paymentStatus: PaymentStatus
    abstract val route: Route
    abstract val departure: LocalDateTime
    abstract val stops: List<Stop>
    abstract val driver: Occupant.Driver
    abstract val passengers: List<Occupant.Passenger>
    abstract val vehicle: Vehicle

    /** The ride is over: its arrival lies before now (device time zone). */
    val isPast: Boolean
        get() = arrival.isBefore(LocalDateTime.now())

    /**
     * Both subclasses keep the inherited field set, so code that needs only the shared data can
     * take a CarRide without checking the role.
     */
    sealed class CarRide : MatchedRide() {
        abstract val duration: HoursMinutes
        abstract val pendingRatings: List<Occupant>
        // Cost is nullable, so callers must handle a passenger ride without one.
        data class Passenger(
            override val paymentStatus: PaymentStatus,
            override val payment: Payment,
            override val matchId: String,
            override val id: String,
            override val duration: HoursMinutes,
            val cost: Cost?,
            override val route: Route,
            override val departure: LocalDateTime,
            override val stops: List<Stop>,
            override val driver: Occupant.Driver,
            override val passengers: List<Occupant.Passenger>,
            override val vehicle: Vehicle,
            override val pendingRatings: List<Occupant>,
            override val sequenceInfo: SequenceInfo?,
            override val arrival: LocalDateTime,
        ) : CarRide()
        // Parking and poolCarState are non-null, so every Driver instance must be built with both
        // states.
        data class Driver(
            val parking: ParkingState,
            val poolCarState: PoolCarState,
            override val paymentStatus: PaymentStatus,
            override val payment: Payment,
            override val matchId: String,
            override val id: String,
            override val duration: HoursMinutes,
            override val route: Route,
            override val departure: LocalDateTime,
            override val stops: List<Stop>,
            override val driver: Occupant.Driver,
            override val passengers: List<Occupant.Passenger>,
            override val vehicle: Vehicle,
            override val pendingRatings: List<Occupant>,
            override val sequenceInfo: SequenceInfo?,
            override val arrival: LocalDateTime,
        ) : CarRide()
    }
}
