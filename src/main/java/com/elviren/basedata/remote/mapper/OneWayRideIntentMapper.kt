/*
 * Converts ride data from the remote API into domain models: single ride intents, recurring intent
 * templates, matched rides, payments and addresses. Both `mapToRideIntent` variants fill the same
 * `OneWayRideIntent` shape, using `toAddressWithLocation` for waypoints and `createVehicleChoice`
 * for the vehicle. `toRecurringIntent` builds on the template variant and adds the recurrence and
 * its placeholder dates. `toMatchedRideData` splits a matched ride's sections into walking and car
 * legs, finds the driver and passengers, and attaches a cost to each person and to the whole ride.
 */
package com.elviren.basedata.remote.mapper

import com.elviren.basedata.local.dao.distanceUnit
import com.elviren.basedata.remote.model.CarEntityResponse
import com.elviren.basedata.remote.model.DestinationRemote
import com.elviren.basedata.remote.model.MatchedRideRemote
import com.elviren.basedata.remote.model.OriginRemote
import com.elviren.basedata.remote.model.PaymentMatchedRideRemote
import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedata.remote.model.RideIntentTemplateWithRecurrenceResponse
import com.elviren.basedata.remote.model.WaypointRemoteResponse
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.remote.model.toOptionalMatching
import com.elviren.basedata.remote.model.toParkingSpace
import com.elviren.basedata.remote.model.toPerson
import com.elviren.basedata.remote.model.toPoolCarState
import com.elviren.basedata.remote.model.toRole
import com.elviren.basedata.remote.model.toStreetAddress
import com.elviren.basedata.remote.model.toVehicleDomain
import com.elviren.basedata.remote.model.toWalkingDistance
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.Payment
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.model.ridedetails.SequenceInfo
import com.elviren.basedomain.model.ridewizard.Arrival
import com.elviren.basedomain.model.ridewizard.Departure
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.model.ridewizard.PersonWithCost
import com.elviren.basedomain.model.ridewizard.Recurrence
import com.elviren.basedomain.model.ridewizard.Stopover
import com.elviren.basedomain.model.ridewizard.VehicleChoiceType
import com.elviren.basedomain.repository.RecurringIntent
import com.elviren.basedomain.usecase.ridewizard.emptyAddress
import com.elviren.util.CustomDateTimeFormatters
import java.time.Duration
import java.util.Locale

/**
 * Missing names and comments become empty strings, and a null `autoConfirm` means auto matching.
 * The ride is woman-only only when `acceptedGender` is exactly "female", so "Female" or a null
 * value gives false.
 */
fun RideIntentRemoteResponse.mapToRideIntent(): OneWayRideIntent {
    // The local `role` hides the response property of the same name, so every later use in this
    // function, including the vehicle choice, gets the domain `Role`.
    val role = role.toRole()
    return OneWayRideIntent(
        rideId = intentId,
        role = role,
        start = AddressWithLocation(
            origin.address.toStreetAddress(), origin.location.toDomainModel(),
        ),
        startPoiName = origin.poiName ?: "",
        endPoiName = destination.poiName ?: "",
        startComment = origin.comment ?: "",
        end = AddressWithLocation(
            destination.address.toStreetAddress(),
            destination.location.toDomainModel()
        ),
        endComment = destination.comment ?: "",
        stops = waypoints?.map { it.toAddressWithLocation() } ?: emptyList(),
        departTime = origin.dateTime.toLocalDateTime(),
        arrivalTime = destination.dateTime.toLocalDateTime(),
        vehicleChoice = car?.createVehicleChoice(role, poolCarRequest ?: false)
            ?: VehicleChoiceType.None,
        meetingPoint = origin.comment,
        isBusinessTrip = businessTrip,
        isWomanOnlyTrip = acceptedGender == "female",
        maxDetourMinutes = maxDetourMinutes,
        claimsPayment = claimsPayment,
        offersPayment = offersPayment,
        isAutoMatching = autoConfirm ?: true, // default to true if null
        recurringId = recurringIntentId,
        parkingState = this.toParkingSpace(),
        poolCarState = this.toPoolCarState(),
        optionalMatchingStatus = this.decisions.toOptionalMatching(this.autoConfirm),
        shareLink = inviteUrl,
        sequenceInfo = if (sequenceId != null && sequencePos != null) {
            // Built only when both `sequenceId` and `sequencePos` are present. Position 1 marks
            // the first leg, so position 2 gives `isFirstInSequence = false`.
            SequenceInfo(
                isFirstInSequence = sequencePos == 1,
                nextRideInSequenceId = nextSequenceLeg,
                sequenceId = sequenceId
            )
        } else null
    )
}

/**
 * A waypoint with no address gets the address part of `emptyAddress()`, but it keeps its own
 * location.
 */
fun WaypointRemoteResponse.toAddressWithLocation(): AddressWithLocation {
    return AddressWithLocation(
        address = address?.toStreetAddress() ?: emptyAddress().address,
        location = location.toDomainModel()
    )
}


/**
 * Uses the same mapping as the single-intent version, except that the ride id comes from
 * `recurringIntentId`, `shareLink` is always null and no `recurringId` argument is passed.
 */
fun RideIntentTemplateWithRecurrenceResponse.mapToRideIntent(): OneWayRideIntent {
    val role = role.toRole()
    return OneWayRideIntent(
        rideId = recurringIntentId,
        role = role,
        start = AddressWithLocation(
            origin.address.toStreetAddress(), origin.location.toDomainModel()
        ),
        startPoiName = origin.poiName ?: "",
        endPoiName = destination.poiName ?: "",
        startComment = origin.comment ?: "",
        end = AddressWithLocation(
            destination.address.toStreetAddress(),
            destination.location.toDomainModel()
        ),
        endComment = destination.comment ?: "",
        stops = waypoints?.map { it.toAddressWithLocation() } ?: emptyList(),
        departTime = origin.dateTime.toLocalDateTime(),
        arrivalTime = destination.dateTime.toLocalDateTime(),
        vehicleChoice = car?.createVehicleChoice(role, poolCarRequest ?: false)
            ?: VehicleChoiceType.None,
        meetingPoint = origin.comment,
        isBusinessTrip = businessTrip,
        isWomanOnlyTrip = acceptedGender == "female",
        maxDetourMinutes = maxDetourMinutes,
        claimsPayment = claimsPayment,
        offersPayment = offersPayment,
        isAutoMatching = autoConfirm ?: true, // default to true if null
        parkingState = this.toParkingSpace(),
        poolCarState = this.toPoolCarState(),
        optionalMatchingStatus = this.decisions.toOptionalMatching(this.autoConfirm),
        shareLink = null,
        sequenceInfo = if (sequenceId != null && sequencePos != null) {
            SequenceInfo(
                isFirstInSequence = sequencePos == 1,
                nextRideInSequenceId = nextSequenceLeg,
                sequenceId = sequenceId
            )
        } else null,
    )
}

/**
 * The checks run in order. A passenger always gets `None`, even when a car is attached. Next, a
 * pool-car request wins over the car's type. For example, a driver with no pool request and type
 * "ownCar" gets `OwnVehicle`. An unknown type string gives `None`, and the color is always left
 * empty.
 */
private fun CarEntityResponse.createVehicleChoice(
    role: Role,
    isPoolCarRequest: Boolean
): VehicleChoiceType {
    return when {
        (role == Role.Passenger) -> VehicleChoiceType.None
        isPoolCarRequest -> VehicleChoiceType.PoolVehicle()
        else -> {
            val domainVehicle = Vehicle(
                id = id,
                description = description ?: "",
                color = "",
                image = imageURL,
                licensePlate = licensePlate,
                seatsCount = freeSeats.toInt()
            )
            when (type) {
                "tempCar" -> VehicleChoiceType.RentVehicle(domainVehicle)
                "ownCar" -> VehicleChoiceType.OwnVehicle(domainVehicle)
                "poolCar" -> VehicleChoiceType.PoolVehicle()
                else -> VehicleChoiceType.None
            }
        }
    }
}

/**
 * Needs a section with `routeType` "car"; if there is none, the `!!` throws. The start and end are
 * the first and last sections that are not walking, falling back to the ride's own origin and
 * destination. For sections [walking, car, walking], both come from the car section, and the
 * walking legs become the walking distances.
 */
fun MatchedRideRemote.toMatchedRideData(
    locale: Locale, currentUser: PersonRemoteItemResponse
): MatchedRideData {
    val carSection = sections.find { it.routeType == "car" }!!
    // With no driver id on the car section, the id is empty, so the driver lookup below only
    // matches a person whose id is empty.
    val driverId = carSection.driverId ?: ""
    val effectiveOrigin = sections.find {
        it.routeType != "walking"
    }?.origin ?: this.origin
    val effectiveDestination = sections.findLast {
        it.routeType != "walking"
    }?.destination ?: this.destination
    val origin = effectiveOrigin.toAddressWithLocation()
    val destination = effectiveDestination.toAddressWithLocation()
    val availablePersons = users.map { it.toPerson() }
    // The driver is looked up first in the current user, then in `users`. If neither matches, a
    // placeholder person with empty fields is used, so the function never fails for want of a
    // driver.
    val driver = currentUser.toPerson().takeIf { it.id == driverId }
        ?: availablePersons.find { it.id == driverId } ?: Person(
            id = "",
            companyName = "",
            name = Name(firstName = "", lastName = ""),
            companyId = "",
            profilePictureUrl = "",
            gender = Gender.NoInput,
            telephoneNumber = "",
            isVerified = true,
            isSmoker = null,
            isFreeUser = false,
            profileText = "",
            allergies = ""
        )
    // Kotlin's list `minus` drops only the first element equal to `driver`. If the driver is the
    // current user and is not in `users`, or is the placeholder, every user stays a passenger.
    val passengers = availablePersons - driver
    val distanceUnit = currentUser.distanceUnit()
    // A walking distance is set only when the first or last section is a walking leg. A ride with
    // only a car section gets null for both.
    val walkingDistanceBefore = sections.firstOrNull()?.let {
        if (it.routeType == "walking") it.toWalkingDistance(distanceUnit) else null
    }
    val walkingDistanceAfter = sections.lastOrNull()?.let {
        if (it.routeType == "walking") it.toWalkingDistance(distanceUnit) else null
    }
    // Without vehicle data, a placeholder with empty fields and zero seats is used.
    val vehicle = carSection.vehicle?.toVehicleDomain() ?: Vehicle(
        id = "",
        image = "",
        description = "",
        color = "",
        licensePlate = "",
        seatsCount = 0
    )

    // Each person's cost comes from the `users` entry whose `userId` equals the person's id. A
    // person with no such entry passes a null cost to `toCost`.
    fun List<Person>.withCost(): List<PersonWithCost> =
        this.map { PersonWithCost(it, users.find { user -> user.userId == it.id }?.cost.toCost(locale)) }

    // Pick-ups and drop-offs at each stop are chosen from `passengers` only, so the driver never
    // appears here. Only drop-offs carry a cost.
    val stopovers = carSection.stops.map { stop ->
        Stopover(
            comment = stop.comment ?: "",
            dateTime = stop.dateTime.toLocalDateTime(),
            dropOff = passengers.filter { p -> p.id in stop.dropOffIds }.withCost(),
            addressWithLocation = AddressWithLocation(
                stop.streetAddressFromLabel(),
                stop.location.toDomainModel()
            ),
            pickUp = passengers.filter { it.id in stop.pickUpIds },
            poiName = stop.poiName ?: ""
        )
    }
    // Decides which cost is shown below and the `isUserDriver` flag on the result.
    val isUserDriver = driverId == currentUser.userId
    // The driver sees the cost of the whole ride. A passenger sees only the cost of the car
    // section.
    val price = if (isUserDriver) {
        cost?.toCost(locale)
    } else {
        carSection.cost?.toCost(locale)
    }
    // Pick-ups at the start and drop-offs at the end come from the car section's id lists. The
    // polyline is empty when the car section has no route, and the duration is taken as a number
    // of seconds.
    return MatchedRideData(
        cost = price,
        start = Departure(
            poiName = effectiveOrigin.poiName ?: "",
            addressWithLocation = origin,
            comment = effectiveOrigin.comment ?: "",
            departTime = effectiveOrigin.dateTime.toLocalDateTime(),
            toPickUp = passengers.filter { it.id in carSection.pickUpIds }.toMutableList()
        ),
        end = Arrival(
            poiName = effectiveDestination.poiName ?: "",
            addressWithLocation = destination,
            comment = effectiveDestination.comment ?: "",
            arrivalTime = effectiveDestination.dateTime.toLocalDateTime(),
            toDropOff = passengers.filter { it.id in carSection.dropOffIds }.withCost()
        ),
        intentId = intentId,
        matchId = matchId,
        passengers = passengers,
        payment = payment.toPayment(),
        driver = driver,
        isUserDriver = isUserDriver,
        stops = stopovers,
        vehicle = vehicle,
        polyline = carSection.route?.shape64 ?: "",
        duration = Duration.ofSeconds(seconds.toLong()),
        startWalkingDistance = walkingDistanceBefore,
        endWalkingDistance = walkingDistanceAfter
    )
}

/**
 * The receiver is nullable, so a ride without payment data maps to `Payment.None`. Otherwise it
 * maps to a PayPal payment using the donation URL.
 */
fun PaymentMatchedRideRemote?.toPayment(): Payment {
    return if (this == null) Payment.None else Payment.PayPal(this.paypalDonation.url)
}

/**
 * Used for the effective start of a matched ride. Unlike waypoints, the address is taken as is,
 * with no empty-address fallback.
 */
fun OriginRemote.toAddressWithLocation(): AddressWithLocation {
    return AddressWithLocation(
        address = address.toStreetAddress(), location = location.toDomainModel()
    )
}

fun DestinationRemote.toAddressWithLocation(): AddressWithLocation {
    return AddressWithLocation(
        address = address.toStreetAddress(), location = location.toDomainModel()
    )
}

/**
 * The recurrence is cast to `Recurrence.Regular`, so any other subtype from `mapFromEntity` throws
 * a `ClassCastException`. A null list of placeholder dates becomes an empty list, and each date
 * string is parsed with the given formatters.
 */
fun RideIntentTemplateWithRecurrenceResponse.toRecurringIntent(customDateTimeFormatters: CustomDateTimeFormatters): RecurringIntent {
    val rideIntent = mapToRideIntent()
    val recurrence =
        recurringIntent.mapFromEntity(customDateTimeFormatters) as Recurrence.Regular
    val futurePlaceholderDates = recurringIntent.futurePlaceholderDates
        ?.map { customDateTimeFormatters.formatStringToISO8601LocalDateTime(it) }
        ?: emptyList()
    return RecurringIntent(
        intent = rideIntent,
        recurrence = recurrence,
        dates = futurePlaceholderDates
    )
}
