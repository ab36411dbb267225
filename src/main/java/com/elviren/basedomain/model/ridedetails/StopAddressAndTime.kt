/*
 * Bundles a stop's name, street address, meeting point, local date and time, and location into one
 * immutable value, so a stop's display details travel together.
 */
package com.elviren.basedomain.model.ridedetails

import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.StreetAddress
import java.time.LocalDate
import java.time.LocalTime

data class StopAddressAndTime(
    val name: String,
    val address: StreetAddress,
    val meetingPoint: String,
    val date: LocalDate,
    val time: LocalTime,
    val location: Location,
)
