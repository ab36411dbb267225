/*
 * Maps remote ride sections and in-ride vehicles into domain models.
 */
@file:JvmName("SectionRemoteKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.model.core.metersToMetersOrMiles
import com.elviren.basedomain.model.ridedetails.WalkingDistance
import java.time.temporal.ChronoUnit

fun SectionRemote.toWalkingDistance(distanceUnit: DistanceUnit): WalkingDistance {
  // Minutes are whole minutes between the origin and destination times, truncated, so 90 seconds
  // gives "1", and the result is negative if the destination precedes the origin; meters are
  // converted through the given unit.
  return WalkingDistance(
      distance = distanceUnit.metersToMetersOrMiles(meters),
      minutes = ChronoUnit.MINUTES.between(origin.dateTime, destination.dateTime).toString(),
      distanceUnit = distanceUnit
  )
}

fun VehicleInRideRemote.toVehicleDomain() =
    Vehicle(
        vehicleId,
        name,
        "",
        imageURL,
        sign,
        0
    )
