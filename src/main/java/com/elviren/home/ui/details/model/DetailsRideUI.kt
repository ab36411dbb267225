/*
 * Defines the UI model for ride details and converts domain unmatched rides into it. Every model
 * has an id and a date. Unmatched rides add a start and an end point. Driver and DriverOrPassenger
 * also carry parking, pool-car state and a list of stops, while Passenger keeps only the shared
 * fields. The extension function at the end picks the UI subtype that matches the domain case and
 * renames waypoints to stops and dateTime to date.
 */
package com.elviren.home.ui.details.model

import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.basedomain.model.ridedetails.UnmatchedStartEndPoint
import com.elviren.basedomain.model.ridedetails.UnmatchedWaypoint
import java.time.LocalDateTime
import com.elviren.basedomain.model.ridedetails.UnmatchedRide

/**
 * Being sealed lets a when over these models be exhaustive without an else branch.
 */
sealed class DetailsRideUI {
    abstract val id: String

    abstract val date: LocalDateTime

    sealed class UnmatchedRideUI: DetailsRideUI() {
        abstract val start: UnmatchedStartEndPoint

        abstract val end: UnmatchedStartEndPoint

        data class Passenger(
            override val date: LocalDateTime,

            override val end: UnmatchedStartEndPoint,
            override val start: UnmatchedStartEndPoint,
            override val id: String
        ) : UnmatchedRideUI()

        /**
         * This has exactly the same fields as Driver and differs only in type, so screens can
         * branch on the role by type alone.
         */
        data class DriverOrPassenger(
            val parking: ParkingState,
            val poolCarState: PoolCarState,
            val stops: List<UnmatchedWaypoint>,

            override val date: LocalDateTime,

            override val end: UnmatchedStartEndPoint,
            override val start: UnmatchedStartEndPoint,
            override val id: String
        ) :  UnmatchedRideUI()

        data class Driver(
            val parking: ParkingState,
            val poolCarState: PoolCarState,
            val stops: List<UnmatchedWaypoint>,

            override val date: LocalDateTime,

            override val end: UnmatchedStartEndPoint,
            override val start: UnmatchedStartEndPoint,
            override val id: String
        ) : UnmatchedRideUI()


    }
}

/**
 * The when has no else branch, so it compiles only while these three cases cover UnmatchedRide.
 * Any new domain subtype needs a branch here.
 */
fun UnmatchedRide.toUnmatchedRideUI(): DetailsRideUI.UnmatchedRideUI = when(this) {
    is UnmatchedRide.Driver -> DetailsRideUI.UnmatchedRideUI.Driver(
        parking = parking,
        poolCarState = poolCarState,
        stops = waypoints,
        date = dateTime,
        end = end,
        start = start,
        id = id
    )
    is UnmatchedRide.DriverOrPassenger -> DetailsRideUI.UnmatchedRideUI.DriverOrPassenger(
        parking = parking,
        poolCarState = poolCarState,
        stops = waypoints,
        date = dateTime,
        end = end,
        start = start,
        id = id
    )
    is UnmatchedRide.Passenger -> DetailsRideUI.UnmatchedRideUI.Passenger(
        date = dateTime,
        end = end,
        start = start,
        id = id
    )
}
