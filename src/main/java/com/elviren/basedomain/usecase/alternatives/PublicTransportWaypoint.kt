/*
 * Models the steps of a public transport route as a closed hierarchy: movement legs, either on
 * foot or aboard a vehicle, and transfer waits between legs. Each leg carries its times and
 * addresses as strings and both end points as Locations, so code matching on a waypoint must
 * handle Pedestrian, Vehicle and TransferTime.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Location

sealed class PublicTransportWaypoint {

    /**
     * Shared base for moving legs; each subclass overrides every property and passes them back
     * into this constructor.
     */
    sealed class TransportWaypoint(
        open val name : String,
        open val departureTime : String,
        open val arrivalTime : String,
        open val departureAddress: String,
        open val arrivalAddress: String,
        open val departureLocation : Location,
        open val arrivalLocation : Location
    ) : PublicTransportWaypoint() {

        /**
         * The constructor takes the times before name, unlike Vehicle, so positional arguments
         * must follow this order.
         */
        data class Pedestrian(
            override val departureTime: String,
            override val arrivalTime: String,
            override val name: String,
            override val departureAddress: String,
            override val arrivalAddress: String,
            override val departureLocation: Location,
            override val arrivalLocation: Location,
            val distance : String,
            val walkingTimeMinutes : String
        ) : TransportWaypoint(name, departureTime, arrivalTime, departureAddress , arrivalAddress, departureLocation, arrivalLocation)

        data class Vehicle(
            override val name: String,
            override val departureTime: String,
            override val arrivalTime: String,
            override val departureAddress: String,
            override val arrivalAddress: String,
            override val departureLocation: Location,
            override val arrivalLocation: Location,
            val type : PublicTransportType,
            val transportName : String,
            val headSign : String,
        ) : TransportWaypoint(name, departureTime, arrivalTime, departureAddress, arrivalAddress, departureLocation, arrivalLocation)

    }

    /**
     * A wait between legs, holding only a duration and no locations.
     */
    data class TransferTime(val time: HoursMinutes) : PublicTransportWaypoint()
}
