/*
 * Holds the settings of a single one-way ride request and derives one flag from them. The data
 * class carries route, timing, role, vehicle, payment and matching choices as read-only values.
 * The extension function reads only its two payment fields.
 */
package com.elviren.basedomain.model.ridewizard

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.basedomain.model.ridedetails.SequenceInfo
import java.time.LocalDateTime

/**
 * Only recurringId has a default, so callers may leave it out; the nullable meetingPoint,
 * shareLink and sequenceInfo must still be passed, even when null.
 */
data class OneWayRideIntent(
    val rideId: String,
    val role: Role,
    val start: AddressWithLocation,
    val startPoiName: String,
    val endPoiName: String,
    val startComment: String,
    val end: AddressWithLocation,
    val endComment: String,
    val stops: List<AddressWithLocation>,
    val departTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val vehicleChoice: VehicleChoiceType,
    val meetingPoint: String?,
    val isBusinessTrip: Boolean,
    val isWomanOnlyTrip: Boolean,
    val maxDetourMinutes: Int,
    val claimsPayment: Boolean,
    val offersPayment: Boolean,
    val isAutoMatching: Boolean,
    val parkingState: ParkingState,
    val poolCarState: PoolCarState,
    val optionalMatchingStatus: OptionalMatchingStatus,
    val recurringId: String? = null,
    val shareLink: String?,
    val sequenceInfo: SequenceInfo?
)

/**
 * True only when both flags hold; claimsPayment true with offersPayment false gives false.
 */
fun OneWayRideIntent.isSharingCosts(): Boolean = claimsPayment && offersPayment
