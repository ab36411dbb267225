package com.elviren.basedomain

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.model.ridewizard.VehicleChoiceType
import java.lang.reflect.Proxy
import java.time.LocalDateTime

/**
 * A stand-in for a repository interface: each named method answers with the given function of its
 * arguments (a suspend method's answer is returned at once); any other call fails the test.
 */
inline fun <reified T : Any> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T {
    val byName = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> T::class.simpleName
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> (byName[method.name] ?: error("unexpected call ${method.name}"))(args ?: emptyArray())
        }
    } as T
}

fun address(street: String, lat: Double = 48.0, long: Double = 9.0) = AddressWithLocation(
    StreetAddress("", street, "70173", "Stuttgart", "DE", "1", ""),
    Location(lat, long),
)

/** A one-way ride intent with the given id, role and times; everything else neutral. */
fun intent(
    id: String,
    depart: LocalDateTime,
    arrive: LocalDateTime,
    role: Role = Role.Driver,
    recurringId: String? = null,
) = OneWayRideIntent(
    rideId = id, role = role, start = address("Start"), startPoiName = "", endPoiName = "",
    startComment = "", end = address("End", 48.5, 9.5), endComment = "", stops = emptyList(),
    departTime = depart, arrivalTime = arrive, vehicleChoice = VehicleChoiceType.None,
    meetingPoint = null, isBusinessTrip = false, isWomanOnlyTrip = false, maxDetourMinutes = 10,
    claimsPayment = false, offersPayment = false, isAutoMatching = false,
    parkingState = ParkingState.Unavailable, poolCarState = PoolCarState.NoPoolCar,
    optionalMatchingStatus = OptionalMatchingStatus.Unavailable, recurringId = recurringId,
    shareLink = null, sequenceInfo = null,
)
