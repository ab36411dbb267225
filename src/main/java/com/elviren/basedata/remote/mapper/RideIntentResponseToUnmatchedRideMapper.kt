/*
 * Converts a ride-intent response from the remote API into one of the UnmatchedRide subtypes,
 * chosen by the response's role. Origin and destination each become a stop with address, date and
 * time, then are wrapped with their location as start and end points. Optional sequence,
 * recurrence, pool-car and share-link data are defaulted or left null when absent. Only the
 * driver-capable subtypes receive parking, pool-car state and waypoints.
 */
package com.elviren.basedata.remote.mapper

import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.remote.model.toParkingSpace
import com.elviren.basedata.remote.model.toPoolCarState
import com.elviren.basedata.remote.model.toRole
import com.elviren.basedata.remote.model.toUnmatchedWaypoint
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.model.ridedetails.RecurrenceInfo
import com.elviren.basedomain.model.ridedetails.SequenceInfo
import com.elviren.basedomain.model.ridedetails.StopAddressAndTime
import com.elviren.basedomain.model.ridedetails.UnmatchedRide
import com.elviren.basedomain.model.ridedetails.UnmatchedStartEndPoint

fun RideIntentRemoteResponse.mapToUnmatchedRide(): UnmatchedRide {

    // Any role other than Driver, DriverOrPassenger or Passenger reaches the else branch at the
    // end and throws IllegalStateException.
    val role =  this.role.toRole()
    val origin = this.origin
    val destination = this.destination
    // The departure time also becomes the ride's dateTime; the arrival time is used only for the
    // destination stop.
    val departure = origin.dateTime.toLocalDateTime()
    val arrival = destination.dateTime.toLocalDateTime()
    // Null address parts, POI name and comment become empty strings, while label is passed through
    // as is.
    val originStop = StopAddressAndTime(
        origin.poiName ?: "",
        StreetAddress(
            origin.label,
            origin.address.street ?: "",
            origin.address.zip ?: "",
            origin.address.city ?: "",
            origin.address.country ?: "",
            origin.address.houseNumber ?: "",
            origin.address.placeLabel ?: "",
        ),
        origin.comment ?: "",
        departure.toLocalDate(),
        departure.toLocalTime(),
        origin.location.toDomainModel()
    )
    val destinationStop = StopAddressAndTime(
        destination.poiName ?: "",
        StreetAddress(
            destination.label,
            destination.address.street ?: "",
            destination.address.zip ?: "",
            destination.address.city ?: "",
            destination.address.country ?: "",
            destination.address.houseNumber ?: "",
            destination.address.placeLabel ?: ""
        ),
        destination.comment ?: "",
        arrival.toLocalDate(),
        arrival.toLocalTime(),
        destination.location.toDomainModel()
    )
    // The location is converted once for the stop and again for the point, both from the same
    // remote value.
    val originPoint = UnmatchedStartEndPoint(originStop, origin.location.toDomainModel())
    val destinationPoint =
        UnmatchedStartEndPoint(destinationStop, destination.location.toDomainModel())
    // Sequence info is built only when both sequenceId and sequencePos are present; if either is
    // null the ride has no sequence info.
    val sequenceInfo = if (this@mapToUnmatchedRide.sequenceId != null &&
        this@mapToUnmatchedRide.sequencePos != null
    ) {
        with(this@mapToUnmatchedRide) {
            // Position 1 marks the first leg, so sequencePos 1 gives true and 3 gives false; the
            // outer condition has already checked sequenceId before the !! read.
            val isFirstInSequence = sequencePos == 1
            SequenceInfo(
                isFirstInSequence,
                nextSequenceLeg,
                sequenceId!!
            )
        }
    } else null
    val recurrenceInfo = this@mapToUnmatchedRide.recurringIntentId?.let {
        RecurrenceInfo(it)
    }
    // A missing pool-car flag counts as false.
    val poolCarRequest = this@mapToUnmatchedRide.poolCarRequest ?: false
    val poolCarState = this@mapToUnmatchedRide.toPoolCarState()
    val parkingSpace = this@mapToUnmatchedRide.toParkingSpace()
    return when (role) {
        // Driver and DriverOrPassenger are filled the same way; a null waypoint list yields an
        // empty list, and a missing invite URL an empty share link.
        Role.Driver -> UnmatchedRide.Driver(
            parking = parkingSpace,
            poolCarState = poolCarState,
            waypoints = this@mapToUnmatchedRide.waypoints.orEmpty()
                .map { it.toUnmatchedWaypoint() },
            id = this@mapToUnmatchedRide.intentId,
            dateTime = departure,
            start = originPoint,
            end = destinationPoint,
            isPoolCar = poolCarRequest,
            recurrenceInfo = recurrenceInfo,
            sequenceInfo = sequenceInfo,
            shareLink = this@mapToUnmatchedRide.inviteUrl ?: ""
        )

        Role.DriverOrPassenger -> UnmatchedRide.DriverOrPassenger(
            parking = parkingSpace,
            poolCarState = poolCarState,
            waypoints = this@mapToUnmatchedRide.waypoints.orEmpty()
                .map { it.toUnmatchedWaypoint() },
            id = this@mapToUnmatchedRide.intentId,
            dateTime = departure,
            start = originPoint,
            end = destinationPoint,
            isPoolCar = poolCarRequest,
            recurrenceInfo = recurrenceInfo,
            sequenceInfo = sequenceInfo,
            shareLink = this@mapToUnmatchedRide.inviteUrl ?: ""
        )

        // Passengers get no parking, pool-car state or waypoints, though the pool-car flag is
        // still set.
        Role.Passenger -> UnmatchedRide.Passenger(
            id = this@mapToUnmatchedRide.intentId,
            dateTime = departure,
            start = originPoint,
            end = destinationPoint,
            isPoolCar = poolCarRequest,
            recurrenceInfo = recurrenceInfo,
            sequenceInfo = sequenceInfo,
            shareLink = this@mapToUnmatchedRide.inviteUrl ?: ""
        )

        else -> error("Invalid role for unmatched ride")
    }
}
