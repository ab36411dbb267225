/*
 * Groups an unmatched ride into one immutable value with its duration, its edit, delete and
 * duplicate options, and its share data.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.model.ridedetails.UnmatchedRide
import com.elviren.basedomain.usecase.alternatives.HoursMinutes
import com.elviren.basedomain.usecase.ridewizard.RideShareData

data class UnmatchedRideDetailsResponse(
    val duration: HoursMinutes,
    val ride: UnmatchedRide,
    val rideWithEditAndDeleteOptions: EditDeleteDuplicate,
    val shareOptions: RideShareData
)
