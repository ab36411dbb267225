/*
 * Marks a Person as either the driver or a passenger.
 */
package com.elviren.basedomain.model.core

sealed class Occupant(open val person: Person) {
    data class Driver(override val person: Person) : Occupant(person)
    data class Passenger(override val person: Person) : Occupant(person)
}
