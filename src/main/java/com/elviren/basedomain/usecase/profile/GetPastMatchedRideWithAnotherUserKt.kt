/*
 * Maps a matched ride onto the role-specific shared-ride models used for the past-ride lookup.
 * Both copy the intent id, the full start and end addresses, the departure and arrival times and
 * the licence plate. They differ only in which other party they keep.
 */
@file:JvmName("GetPastMatchedRideWithAnotherUserKt")

package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import com.elviren.basedomain.usecase.ridesearch.toFullAddress

/**
 * In the driver view, every passenger is wrapped as an Occupant.Passenger.
 */
fun MatchedRideData.toDriverSharedRide() = LastSharedRide.Driver(
    id = intentId,
    startingPoint = start.addressWithLocation.toFullAddress(),
    endPoint = end.addressWithLocation.toFullAddress(),
    startTime = start.departTime,
    endTime = end.arrivalTime,
    licensePlateNumber = vehicle.licensePlate,
    passengers = passengers.map { Occupant.Passenger(it) }
)

/**
 * In the passenger view, only the driver is kept, wrapped as an Occupant.Driver.
 */
fun MatchedRideData.toPassengerSharedRide() = LastSharedRide.Passenger(
    id = intentId,
    startingPoint = start.addressWithLocation.toFullAddress(),
    endPoint = end.addressWithLocation.toFullAddress(),
    startTime = start.departTime,
    endTime = end.arrivalTime,
    licensePlateNumber = vehicle.licensePlate,
    driver = Occupant.Driver(driver)
)
