package com.elviren.basedomain.usecase.ridedetails

import com.elviren.basedomain.model.ridedetails.MatchedRide

/**
 * What the matched ride's details screen shows: the ride, its departure date formatted for the
 * title, the edit, delete, duplicate and share choices, and whether the ride is over.
 */
data class MatchedDetailsResponse(
    val ride: MatchedRide.CarRide,
    val dateFormatted: String,
    val editDeleteShare: EditDeleteOptions,
    val isPast: Boolean,
)
