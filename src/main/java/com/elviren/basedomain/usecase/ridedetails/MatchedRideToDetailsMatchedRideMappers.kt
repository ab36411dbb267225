/*
 * Converts ride data from the domain into the models for the ride-details screen, one set for
 * matched rides and one for unmatched ones. For a matched ride, toMatchedRide first works out the
 * shared values: the payment status and the occupants who still need a rating. It then branches on
 * whether the user drives. A driver gets an ordered list of stops built from each stopover, while
 * a passenger gets only a departure stop and an arrival stop. For an unmatched intent,
 * mapToUnmatchedRide builds the start and end points, the recurrence and the parking data once,
 * then picks the variant from the intent's role.
 */
package com.elviren.basedomain.usecase.ridedetails

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.PassengerWithCost
import com.elviren.basedomain.model.Payment
import com.elviren.basedomain.model.PaymentStatus
import com.elviren.basedomain.model.Route
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.ridedetails.MatchedRide
import com.elviren.basedomain.model.ridedetails.PassengerArrivalStop
import com.elviren.basedomain.model.ridedetails.PassengerContainingStop
import com.elviren.basedomain.model.ridedetails.PassengerDepartureStop
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.basedomain.model.ridedetails.RecurrenceInfo
import com.elviren.basedomain.model.ridedetails.StopAddressAndTime
import com.elviren.basedomain.model.ridedetails.UnmatchedRide
import com.elviren.basedomain.model.ridedetails.UnmatchedStartEndPoint
import com.elviren.basedomain.model.ridedetails.UnmatchedWaypoint
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.model.ridewizard.Stopover
import com.elviren.basedomain.util.formatParkingBasedOnTime
import com.elviren.basedomain.util.toHoursMinutes

import java.time.LocalDateTime

/**
 * The intent is passed separately because parking state and pool-car state are read from it, not
 * from the matched data.
 */
fun MatchedRideData.toMatchedRide(
    intentForRide: OneWayRideIntent,
    isRemoteParkingFeatureEnabled: Boolean,
    unratedUserIds: List<String>,
): MatchedRide.CarRide {
    val ratedForIntent = intentId
    val startTime = start.departTime
    val endTime = end.arrivalTime
    val currentTime = LocalDateTime.now()
    // The status is checked against the start time and the clock. With a start of 08:00, a clock
    // of 09:00 gives Available and a clock of 07:00 gives WaitsForRideStart. A clock at exactly
    // 08:00 passes neither comparison and falls to Unavailable. Payment.None always gives
    // Unavailable, whatever the time.
    val paymentStatus = when {
        payment is Payment.None -> PaymentStatus.Unavailable
        currentTime.isAfter(startTime) -> PaymentStatus.Available
        currentTime.isBefore(startTime) -> PaymentStatus.WaitsForRideStart
        else -> PaymentStatus.Unavailable
    }
    // The commuter network's own name is not shown as a company name
    val driverCompanyName = driver.companyName
    // The copies with changed company names are used only for this unrated list. The returned ride
    // still builds its driver and passengers from the unchanged driver and passengers values.
    val unratedPassengers = unratedUserIds.unratedPassengerIdsToOccupants(
        tripDriver = Occupant.Driver(
            driver.copy(companyName = if (driverCompanyName == "ADAC Pendlernetz") "" else driverCompanyName),
        ),
        tripPassengers = passengers.map {
            val passengerCompanyName = it.companyName
            Occupant.Passenger(
                it.copy(companyName = if (passengerCompanyName == "ADAC Pendlernetz") "" else passengerCompanyName),
            )
        },
    )
    // The driver branch lists every stop on the trip, while the passenger branch shows only that
    // passenger's own boarding and leaving points.
    if (isUserDriver) {
        val parkingState = intentForRide.parkingState.formatParkingBasedOnTime(
            isRemoteParkingFeatureEnabled,
            start.departTime,
        )
        // The intermediate stopovers are mapped first, then the driver's start is inserted at
        // index 0 and the end is appended. The list order (start, stopovers, end) therefore
        // matches the route order. For example, two stopovers give four stops.
        val rideStops = stops.map { it.toMatchedRideStop() }.toMutableList().apply {
            add(
                0,
                PassengerContainingStop.DriverDepartureStop(
                    location = start.addressWithLocation.location,
                    addressAndTime = StopAddressAndTime(
                        name = start.poiName,
                        address = start.addressWithLocation.address,
                        meetingPoint = start.comment,
                        date = start.departTime.toLocalDate(),
                        time = start.departTime.toLocalTime(),
                        location = start.addressWithLocation.location,
                    ),
                    passengers = start.toPickUp.map { Occupant.Passenger(it) },
                ),
            )
            // Using size as the index appends the stop after everything already in the list, so
            // the arrival is always last.
            add(
                size,
                PassengerContainingStop.DriverArrivalStop(
                    location = end.addressWithLocation.location,
                    addressAndTime = StopAddressAndTime(
                        name = end.poiName,
                        address = end.addressWithLocation.address,
                        meetingPoint = end.comment,
                        date = end.arrivalTime.toLocalDate(),
                        time = end.arrivalTime.toLocalTime(),
                        location = end.addressWithLocation.location,
                    ),
                    passengers = end.toDropOff.map { Occupant.Passenger(it.person) },
                    passengersWithCost = end.toDropOff.map {
                        PassengerWithCost(Occupant.Passenger(it.person), it.cost)
                    },
                ),
            )
        }
        // The route points come from rideStops, so they follow the same order as the stops above.
        // Only the driver variant carries parking state and pool-car state.
        return MatchedRide.CarRide.Driver(
            parkingState,
            intentForRide.poolCarState,
            paymentStatus,
            payment,
            matchId,
            ratedForIntent,
            duration.toHoursMinutes(),
            Route(rideStops.map { it.location }, polyline),
            startTime,
            rideStops,
            Occupant.Driver(driver),
            passengers.map { Occupant.Passenger(it) },
            vehicle,
            unratedPassengers,
            null,
            endTime,
        )
    } else {
        // The passenger's stops add a walking distance for each end (startWalkingDistance and
        // endWalkingDistance), which the driver's stops do not have.
        val departureStop = PassengerDepartureStop(
            location = start.addressWithLocation.location,
            addressAndTime = StopAddressAndTime(
                name = start.poiName,
                address = start.addressWithLocation.address,
                meetingPoint = start.comment,
                date = start.departTime.toLocalDate(),
                time = start.departTime.toLocalTime(),
                location = start.addressWithLocation.location,
            ),
            walkingDistance = startWalkingDistance,
        )
        val arrivalStop = PassengerArrivalStop(
            location = end.addressWithLocation.location,
            addressAndTime = StopAddressAndTime(
                name = end.poiName,
                address = end.addressWithLocation.address,
                meetingPoint = end.comment,
                date = end.arrivalTime.toLocalDate(),
                time = end.arrivalTime.toLocalTime(),
                location = end.addressWithLocation.location,
            ),
            walkingDistance = endWalkingDistance,
        )
        // This variant carries the passenger's cost. Its route has only two points: departure,
        // then arrival.
        return MatchedRide.CarRide.Passenger(
            paymentStatus,
            payment,
            matchId,
            ratedForIntent,
            duration.toHoursMinutes(),
            cost,
            Route(listOf(departureStop.location, arrivalStop.location), polyline),
            startTime,
            listOf(departureStop, arrivalStop),
            Occupant.Driver(driver),
            passengers.map { Occupant.Passenger(it) },
            vehicle,
            unratedPassengers,
            null,
            endTime,
        )
    }
}

/**
 * The receiver is a list of unrated user IDs. The result keeps the passengers first, then the
 * driver, and includes only those whose person.id appears in that list. Because the driver is part
 * of the candidates, the driver is returned too when its ID is present. For example, IDs
 * ["p2","d1"] with passengers p1 and p2 and driver d1 give [p2, d1].
 */
fun List<String>.unratedPassengerIdsToOccupants(
    tripDriver: Occupant.Driver,
    tripPassengers: List<Occupant.Passenger>,
): List<Occupant> {
    // Adding the driver after the passengers fixes the output order. Passengers come first in
    // their original order.
    val allDriverAndPassengers = tripPassengers + tripDriver
    return allDriverAndPassengers.filter { occ ->
        return@filter when {
            // An empty ID list returns an empty result, since no occupant can match.
            this.isEmpty() -> false
            else -> this.any { occ.person.id == it }
        }
    }
}

/**
 * The branches are checked in order, so a stopover with both pickups and drop-offs becomes a
 * CombinedStop before the single-kind branches are reached.
 */
private fun Stopover.toMatchedRideStop(): PassengerContainingStop {
    return when {
        dropOff.isNotEmpty() && pickUp.isNotEmpty() ->
            // combined drop off / pickup
            PassengerContainingStop.CombinedStop(
                location = addressWithLocation.location,
                addressAndTime = createStopAddressAndTime(),
                passengers = pickUp.map { Occupant.Passenger(it) },
                dropOff = dropOff.map { PassengerWithCost(Occupant.Passenger(it.person), it.cost) },
            )

        pickUp.isNotEmpty() ->
            // pickup
            PassengerContainingStop.PickupOrDropoff.PassengerPickupStop(
                location = addressWithLocation.location,
                addressAndTime = createStopAddressAndTime(),
                passengers = pickUp.map { Occupant.Passenger(it) },
            )

        // Drop-off stops carry the dropped-off people twice: once as plain passengers and once
        // paired with each person's cost.
        dropOff.isNotEmpty() ->
            // dropoff
            PassengerContainingStop.PickupOrDropoff.PassengerDropOffStop(
                location = addressWithLocation.location,
                addressAndTime = createStopAddressAndTime(),
                passengers = dropOff.map { Occupant.Passenger(it.person) },
                passengersWithCost = dropOff.map {
                    PassengerWithCost(
                        Occupant.Passenger(it.person),
                        it.cost,
                    )
                },
            )

        else ->
            PassengerContainingStop.PickupOrDropoff.PassengerPickupStop(
                location = addressWithLocation.location,
                addressAndTime = createStopAddressAndTime(),
                passengers = emptyList(),
            )
    }
}

/**
 * Stopovers have no POI name, so the name field is left empty. The date and time both come from
 * the stopover's single dateTime.
 */
private fun Stopover.createStopAddressAndTime() = StopAddressAndTime(
    name = "",
    address = addressWithLocation.address,
    meetingPoint = comment,
    date = dateTime.toLocalDate(),
    time = dateTime.toLocalTime(),
    location = addressWithLocation.location,
)

/**
 * isParkingEnabledRemotely is passed on, together with the departure time, to the parking
 * formatter.
 */
fun OneWayRideIntent.mapToUnmatchedRide(isParkingEnabledRemotely: Boolean): UnmatchedRide {
    val start =
        StopAddressAndTime(
            name = this.startPoiName,
            address = this.start.address,
            meetingPoint = this.startComment,
            date = this.departTime.toLocalDate(),
            time = this.departTime.toLocalTime(),
            location = this.start.location,
        )
    val end = StopAddressAndTime(
        name = endPoiName,
        address = this.end.address,
        meetingPoint = endComment,
        date = this.arrivalTime.toLocalDate(),
        time = this.arrivalTime.toLocalTime(),
        location = this.end.location,
    )

    val startPoint = UnmatchedStartEndPoint(addressAndTime = start, location = this.start.location)
    val endPoint = UnmatchedStartEndPoint(addressAndTime = end, location = this.end.location)
    // The recurrence info exists only when the intent has a recurringId. A one-off ride gets null.
    val recurringInfo = this.recurringId?.let { recurringId -> RecurrenceInfo(recurringId) }
    // Every pool-car state except NoPoolCar counts as a pool car.
    val isPoolCar = this.poolCarState !is PoolCarState.NoPoolCar
    val parking =
        this.parkingState.formatParkingBasedOnTime(isParkingEnabledRemotely, this.departTime)
    val sequences = this.sequenceInfo

    // The when covers three roles. Both driver roles get parking, pool-car state and waypoints;
    // the Passenger variant gets none of these. A missing share link becomes an empty string in
    // all three variants.
    val unmatchedRide = when (this.role) {
        Role.Driver -> UnmatchedRide.Driver(
            parking = parking,
            poolCarState = this.poolCarState,
            waypoints = this.stops.map { stopover -> stopover.toUnmatchedWaypoint() },
            id = this.rideId,
            dateTime = this.departTime,
            end = endPoint,
            start = startPoint,
            isPoolCar = isPoolCar,
            recurrenceInfo = recurringInfo,
            sequenceInfo = sequences,
            shareLink = this.shareLink ?: "",
        )

        // Like the Driver case, this variant is built with the departure time.
        Role.DriverOrPassenger -> UnmatchedRide.DriverOrPassenger(
            parking = parking,
            poolCarState = this.poolCarState,
            waypoints = this.stops.map { stopover -> stopover.toUnmatchedWaypoint() },
            id = this.rideId,
            dateTime = this.departTime,
            end = endPoint,
            start = startPoint,
            isPoolCar = isPoolCar,
            recurrenceInfo = recurringInfo,
            sequenceInfo = sequences,
            shareLink = this.shareLink ?: "",
        )

        Role.Passenger -> UnmatchedRide.Passenger(
            id = this.rideId,
            dateTime = this.departTime,
            end = endPoint,
            start = startPoint,
            isPoolCar = isPoolCar,
            recurrenceInfo = recurringInfo,
            sequenceInfo = sequences,
            shareLink = this.shareLink ?: "",
        )
    }
    return unmatchedRide
}

/**
 * Only the address and location are copied into the waypoint.
 */
fun AddressWithLocation.toUnmatchedWaypoint() = UnmatchedWaypoint(address, location)
