/*
 * Maps a domain Occupant to a Passenger or Driver UI model, passing the person's ID, full name,
 * company name and profile picture URL straight through.
 */
@file:JvmName("PersonUIKt")

package com.elviren.baseui.model

import com.elviren.basedomain.model.core.Occupant

fun Occupant.toPassengerUI() =
    PersonUI.Passenger(
        person.id,
        person.name.fullName,
        person.companyName,
        person.profilePictureUrl
    )

fun Occupant.toDriverUI() = PersonUI.Driver(
    person.id,
    person.name.fullName,
    person.companyName,
    person.profilePictureUrl
)
