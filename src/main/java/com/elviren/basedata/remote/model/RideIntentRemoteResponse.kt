/*
 * Converts ride-intent responses from the remote API into domain parking, pool-car and
 * optional-matching states. Each ride decision is judged by its first option whose role is
 * "passenger", and that option's accepted flag sorts decisions into pending, declined or accepted
 * requests. Parking and pool-car rules appear twice, for RideIntentRemoteResponse and
 * RideIntentTemplateWithRecurrenceResponse, with identical logic.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter; JSON lacking a non-null property such as intentId or role fails to
 * parse.
 */
@JsonClass(generateAdapter = true)
data class RideIntentRemoteResponse(
    val maxDetourMinutes: Int,
    val recurringRideIntent: RecurrenceRemoteResponse?,
    val destination: StartEndPointRemoteResponse,
    val origin: StartEndPointRemoteResponse,
    val waypoints: List<WaypointRemoteResponse>?,
    val role: String,
    val sequencePos: Int?,
    val userId: String?,
    val intentId: String,
    val claimsPayment: Boolean,
    val offersPayment: Boolean,
    val car: CarEntityResponse?,
    val sequenceId: String?,
    val poolCarRequest: Boolean?,
    val businessTrip: Boolean,
    val nextSequenceLeg: String?,
    val acceptedGender: String,
    val recurringIntentId: String?,
    val inviteUrl: String?,
    val parkingSpace: ParkingSpaceRemote?,
    val autoConfirm: Boolean?,
    val decisions: List<RideDecisionRemote>?
) {

}

/**
 * Start and end stay null when a decision has no passenger option.
 */
fun List<RideDecisionRemote>.toRideDecisionRequest(): List<OptionalMatchingStatus.Available.Request> {
    return this.map { rideDecisionRemote ->
        val intentId = rideDecisionRemote.intent.intentId
        val user = rideDecisionRemote.user.toPerson()
        val passengerOption = rideDecisionRemote.firstPassengerOption()

        OptionalMatchingStatus.Available.Request(
            intentId = intentId,
            user = user,
            start = passengerOption?.passengerOrigin?.toStartWaypointDomainModel(),
            end = passengerOption?.passengerDestination?.toEndWaypointDomainModel()
        )
    }
}

fun RideDecisionRemote.firstPassengerOption(): RideDecisionOptionRemote? {
    // Returns null when options is null, empty or holds no exact "passenger" role.
    return options?.firstOrNull { it.role == "passenger" }
}
/**
 * An explicit parking space wins; otherwise providesParkingPlace true gives Pending, null or false
 * gives Unavailable. A missing comment becomes an empty string.
 */
fun RideIntentRemoteResponse.toParkingSpace(): ParkingState {
    return when {
        parkingSpace != null -> ParkingState.Available(
            label = parkingSpace.label,
            locationText = parkingSpace.location,
            comment = parkingSpace.comment ?: ""
        )

        destination.providesParkingPlace == null -> ParkingState.Unavailable
        destination.providesParkingPlace -> ParkingState.Pending
        else -> ParkingState.Unavailable
    }
}

fun RideIntentRemoteResponse.toPoolCarState(): PoolCarState {
    return when (poolCarRequest) {
        null -> PoolCarState.NoPoolCar

        // With poolCarRequest true, type "poolCar" gives Assigned with the plate and "tempCar"
        // gives Requested; any other type or no car gives NoPoolCar.
        true -> when (car?.type) {
            "tempCar" -> PoolCarState.Requested
            "ownCar" -> PoolCarState.NoPoolCar
            "poolCar" -> PoolCarState.Assigned(car.licensePlate)
            else -> PoolCarState.NoPoolCar
        }

        false -> PoolCarState.NoPoolCar
    }
}

/**
 * autoConfirm true yields Unavailable whatever the decisions. Otherwise each decision lands in one
 * list: no passenger option means accepted is null, so it counts as pending. A null list gives
 * three empty lists.
 */
fun List<RideDecisionRemote>?.toOptionalMatching(autoConfirm: Boolean?): OptionalMatchingStatus {
    return if (autoConfirm == true) {
        OptionalMatchingStatus.Unavailable
    } else {
        OptionalMatchingStatus.Available(
            pending = this?.filter { it.firstPassengerOption()?.accepted == null }?.toRideDecisionRequest().orEmpty(),
            declined = this?.filter { it.firstPassengerOption()?.accepted == false }?.toRideDecisionRequest().orEmpty(),
            accepted = this?.filter { it.firstPassengerOption()?.accepted == true }?.toRideDecisionRequest().orEmpty(),
        )
    }
}

/**
 * Same parking rules as the RideIntentRemoteResponse version.
 */
fun RideIntentTemplateWithRecurrenceResponse.toParkingSpace(): ParkingState {
    return when {
        parkingSpace != null -> ParkingState.Available(
            label = parkingSpace.label,
            locationText = parkingSpace.location,
            comment = parkingSpace.comment ?: ""
        )

        destination.providesParkingPlace == null -> ParkingState.Unavailable
        destination.providesParkingPlace -> ParkingState.Pending
        else -> ParkingState.Unavailable
    }
}

/**
 * Same pool-car rules as the RideIntentRemoteResponse version.
 */
fun RideIntentTemplateWithRecurrenceResponse.toPoolCarState(): PoolCarState {
    return when (poolCarRequest) {
        null -> PoolCarState.NoPoolCar

        true -> when (car?.type) {
            "tempCar" -> PoolCarState.Requested
            "ownCar" -> PoolCarState.NoPoolCar
            "poolCar" -> PoolCarState.Assigned(car.licensePlate)
            else -> PoolCarState.NoPoolCar
        }

        false -> PoolCarState.NoPoolCar
    }
}
