package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.HomeRide
import com.elviren.basedomain.model.MatchedRideMissedMessages
import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.RideInfo
import com.elviren.basedomain.model.Waypoint
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import java.time.LocalDateTime

fun OneWayRideIntent.toHomeUnmatchedRide(
    newlyCreatedRides: List<String>,
): HomeRide.HomeUnmatchedRide {
    // Any non-null recurringId marks the intent as recurring.
    val recurring = recurringId != null
    // True only when this rideId is in the list; an empty list gives false.
    val newlyCreated = newlyCreatedRides.contains(rideId)

    return when (role) {
        // A driver without a match is searching for passengers.
        Role.Driver -> HomeRide.HomeUnmatchedRide.UnmatchedPassengerRideSearch(
            newlyCreated,
            parkingState,
            poolCarState,
            optionalMatchingStatus,
            rideId,
            start.toStart(departTime),
            end.toEnd(arrivalTime),
            false,
            recurring,
        )
        // A passenger without a match is searching for drivers.
        Role.Passenger -> HomeRide.HomeUnmatchedRide.UnmatchedDriverRideSearch(
            newlyCreated,
            rideId,
            start.toStart(departTime),
            end.toEnd(arrivalTime),
            false,
            recurring,
        )
        // Keeps parking and pool car state but, unlike the driver search, not
        // optionalMatchingStatus.
        Role.DriverOrPassenger ->
            HomeRide.HomeUnmatchedRide.UnmatchedDriverOrPassengerRideSearch(
                newlyCreated,
                parkingState,
                poolCarState,
                rideId,
                start.toStart(departTime),
                end.toEnd(arrivalTime),
                false,
                recurring,
            )
    }
}

fun AddressWithLocation.toStart(departure: LocalDateTime) = Waypoint.StartPoint(address.toCorrectStopLabel(), departure)
fun AddressWithLocation.toEnd(arrival: LocalDateTime) = Waypoint.EndPoint(address.toCorrectStopLabel(), arrival)
/**
 * Builds a label like "Berlin, Main Street 12". When the house number is empty, it and its space
 * are left out: "Berlin, Main Street".
 */
fun StreetAddress.toCorrectStopLabel() =
    buildString {
        append(city)
        append(", ")
        append(street)
        if (houseNumber.isNotEmpty()) {
            append(" ")
            append(houseNumber)
        }
    }

fun MatchedRideData.toHomeMatchedRide(
    userId: String,
    parkingState: ParkingState,
    poolCarState: PoolCarState,
    optionalMatchingStatus: OptionalMatchingStatus,
    unratedUserIds: List<String>,
    isRecurrence: Boolean,
    hasMissedMessages: MatchedRideMissedMessages,
): HomeRide.MatchedRide {
    val startPoint = Waypoint.StartPoint(start.addressWithLocation.address.toCorrectStopLabel(), start.departTime)
    val endPoint = Waypoint.EndPoint(end.addressWithLocation.address.toCorrectStopLabel(), end.arrivalTime)
    // The "ADAC Pendlernetz" company name is not shown to the user.
    val driverOccupant = Occupant.Driver(
        driver.copy(companyName = if (driver.companyName == "ADAC Pendlernetz") "" else driver.companyName),
    )
    // Passengers get the same company-name blanking as the driver.
    val passengerOccupants = passengers.map {
        Occupant.Passenger(it.copy(companyName = if (it.companyName == "ADAC Pendlernetz") "" else it.companyName))
    }
    // Only occupants whose id is in unratedUserIds are kept, passengers first and the driver last.
    // An empty list means nobody is left to rate.
    val occupants =
        (passengerOccupants + driverOccupant)
            .filter { unratedUserIds.contains(it.person.id) }

    // Only an exact match with the driver's id gives the driver view. Any other id gets the
    // passenger view, even one not in the ride. That view drops parking, pool car and matching
    // status.
    return when (userId) {
        driverOccupant.person.id ->
            HomeRide.MatchedRide.DriverMatchedRide(
                parkingState = parkingState,
                poolCarState = poolCarState,
                optionalMatchingStatus = optionalMatchingStatus,

                rideId = matchId,
                intentId = intentId,

                start = startPoint,
                end = endPoint,

                driver = driverOccupant,
                passengers = passengerOccupants,
                occupantsToRateAfterArrival = occupants,
                info = RideInfo(
                    vehicle.licensePlate,
                    start.comment,
                ),
                isRecurrence = isRecurrence,
                hasMissedMessages = hasMissedMessages,
            )
        else ->
            HomeRide.MatchedRide.PassengerMatchedRide(
                rideId = matchId,
                intentId = intentId,

                start = startPoint,
                end = endPoint,

                driver = driverOccupant,
                passengers = passengerOccupants,
                occupantsToRateAfterArrival = occupants,
                info = RideInfo(
                    vehicle.licensePlate,
                    start.comment,
                ),
                isRecurrence = isRecurrence,
                hasMissedMessages = hasMissedMessages,
            )
    }
}
