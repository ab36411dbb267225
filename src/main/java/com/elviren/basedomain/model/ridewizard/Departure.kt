/*
 * Holds a ride's start place, time and comment; the pick-up list is mutable, so equality and hash
 * follow its edits.
 */
package com.elviren.basedomain.model.ridewizard

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Person
import java.time.LocalDateTime

data class Departure(
    val poiName: String,
    val addressWithLocation: AddressWithLocation,
    val comment: String,
    val departTime: LocalDateTime,
    val toPickUp: MutableList<Person>
)
