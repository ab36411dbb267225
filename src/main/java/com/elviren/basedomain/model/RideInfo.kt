/*
 * Immutable value pairing a ride's car plate with its meeting point.
 */
package com.elviren.basedomain.model

data class RideInfo(
    val carPlate: String,
    val meetingPoint: String,
)
