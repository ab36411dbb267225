/*
 * One ride leg with its length in meters, origin, destination, stops and pick-up and drop-off ids;
 * cost, route, driver and vehicle may be null.
 */
package com.elviren.basedata.remote.model

data class SectionRemote(
    val cost: CostRemote?,
    val destination: DestinationRemote,
    val driverId: String?,
    val dropOffIds: List<String>,
    val meters: Int,
    val origin: OriginRemote,
    val pickUpIds: List<String>,
    val route: RouteRemote?,
    val routeType: String?,
    val stops: List<StopRemote>,
    val vehicle: VehicleInRideRemote?,
)
