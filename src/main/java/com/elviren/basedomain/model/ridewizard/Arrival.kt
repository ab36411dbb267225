/*
 * Bundles a destination's name, address, arrival time and comment with the people dropped off
 * there, each paired with a cost.
 */
package com.elviren.basedomain.model.ridewizard

import com.elviren.basedomain.model.AddressWithLocation
import java.time.LocalDateTime

data class Arrival (
    val poiName: String,
    val addressWithLocation: AddressWithLocation,
    val toDropOff: List<PersonWithCost>,
    val arrivalTime: LocalDateTime,
    val comment: String,
)
