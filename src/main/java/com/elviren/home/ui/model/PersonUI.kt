/*
 * Converts a domain Occupant into the matching PersonUI variant by copying the person's id, full
 * name, company name and profile picture URL.
 */
package com.elviren.home.ui.model

import com.elviren.basedomain.model.core.Occupant
import com.elviren.baseui.model.PersonUI

fun Occupant.toPassengerUI() = PersonUI.Passenger(
    id = person.id,
    name = person.name.fullName,
    company = person.companyName,
    profilePicture = person.profilePictureUrl
)


fun Occupant.toDriverUI() = PersonUI.Driver(
    id = person.id,
    name = person.name.fullName,
    company = person.companyName,
    profilePicture = person.profilePictureUrl
)


/**
 * Picks the UI variant from the runtime subtype, so a Driver never becomes a Passenger.
 */
fun Occupant.toOccupantUI() = when (this) {
    is Occupant.Passenger -> toPassengerUI()
    is Occupant.Driver -> toDriverUI()
}
