/*
 * Models a person shown in the UI as either a passenger or a driver, each with the same four
 * string fields.
 */
package com.elviren.baseui.model

sealed class PersonUI {
    abstract val id: String
    abstract val name: String
    abstract val company: String
    abstract val profilePicture: String

    /**
     * Passenger and Driver differ only by type, so a Passenger never equals a Driver, even with
     * identical field values.
     */
    data class Passenger(
        override val id: String,
        override val name: String,
        override val company: String,
        override val profilePicture: String
    ) : PersonUI()

    data class Driver(
        override val id: String,
        override val name: String,
        override val company: String,
        override val profilePicture: String
    ) : PersonUI()
}
