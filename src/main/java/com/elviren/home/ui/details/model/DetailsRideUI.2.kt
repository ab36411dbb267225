package com.elviren.home.ui.details.model

import com.elviren.basedomain.model.ridedetails.UnmatchedRide

/**
 * With no else branch, a new UnmatchedRide subtype fails to compile until mapped here. Passenger
 * drops parking, pool car state and waypoints.
 */
fun UnmatchedRide.toUnmatchedRideUI(): DetailsRideUI.UnmatchedRideUI = when(this) {
    is UnmatchedRide.Driver -> DetailsRideUI.UnmatchedRideUI.Driver(
        parking = parking,
        poolCarState = poolCarState,
        waypoints = waypoints,
        date = dateTime,
        destination = end,
        startingPoint = start,
        id = id
    )
    is UnmatchedRide.DriverOrPassenger -> DetailsRideUI.UnmatchedRideUI.DriverOrPassenger(
        parking = parking,
        poolCarState = poolCarState,
        waypoints = waypoints,
        date = dateTime,
        destination = end,
        startingPoint = start,
        id = id
    )
    is UnmatchedRide.Passenger -> DetailsRideUI.UnmatchedRideUI.Passenger(
        date = dateTime,
        destination = end,
        startingPoint = start,
        id = id
    )
}
