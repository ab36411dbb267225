/*
 * Builds a public-transport directions link from start and end addresses and a departure time, and
 * returns it wrapped as a success on every call, with no repository access.
 */
package com.elviren.basedomain.usecase.ridedetails

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.right

import java.time.LocalDateTime
import java.time.ZoneId

class CheckRideAlternatives :
    BaseUseCase<RideAlternativesURL, CheckRideAlternatives.CheckRideAlternativesParams>() {

    override suspend fun execute(params: CheckRideAlternativesParams): Either<Failure, RideAlternativesURL> {
        // The local departure time is read in the device's default zone, then converted to epoch
        // milliseconds for the leave parameter; for example, 1970-01-01T00:00:01 in a UTC zone
        // gives 1000.
        val time = params.departureTime
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
        // Each endpoint becomes the street and house number, a colon, then "lat,long", forming one
        // path segment.
        val startA = "${params.start.address.street} ${params.start.address.houseNumber}"
        val startC = "${params.start.location.lat},${params.start.location.long}"
        val endA = "${params.end.address.street} ${params.end.address.houseNumber}"
        val endC = "${params.end.location.lat},${params.end.location.long}"
        val url = "https://mobile.here.com/directions/publicTransport/$startA:$startC/$endA:$endC?leave=$time"
        return right(RideAlternativesURL(url))
    }

    data class CheckRideAlternativesParams(
        val start: AddressWithLocation,
        val end: AddressWithLocation,
        val departureTime: LocalDateTime
    )
}
