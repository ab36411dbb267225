/*
 * Holds the car plate and meeting point shown for a ride.
 */
package com.elviren.home.ui.home.model

data class RideInfoUI(
    val carPlate: String,
    val meetingPoint: String
)
