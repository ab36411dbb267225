/*
 * Bundles one matched ride's route, timing, people, vehicle and payment into a single data class,
 * so it gets value equality, copy and component functions.
 */
package com.elviren.basedomain.model.ridewizard

import com.elviren.basedomain.model.Cost
import com.elviren.basedomain.model.Payment
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.model.ridedetails.WalkingDistance

import java.time.Duration

/**
 * Only cost and the two walking distances may be null, so every other property must be supplied at
 * construction.
 */
data class MatchedRideData(
    val cost: Cost?,
    val start: Departure,
    val end: Arrival,
    val intentId: String,
    val matchId: String,
    val passengers: List<Person>,
    val payment: Payment,
    val driver: Person,
    val isUserDriver: Boolean,
    val stops: List<Stopover>,
    val vehicle: Vehicle,
    val polyline: String,
    val duration: Duration,
    val startWalkingDistance: WalkingDistance?,
    val endWalkingDistance: WalkingDistance?
)
