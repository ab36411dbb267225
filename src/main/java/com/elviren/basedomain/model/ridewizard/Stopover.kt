/*
 * One intermediate stop: its place, its time, the people dropped off with their costs, and the
 * people picked up.
 */
package com.elviren.basedomain.model.ridewizard

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Person
import java.time.LocalDateTime

data class Stopover(
    val comment: String,
    val dateTime: LocalDateTime,
    val dropOff: List<PersonWithCost>,
    val addressWithLocation: AddressWithLocation,
    val pickUp: List<Person>,
    val poiName: String
)
