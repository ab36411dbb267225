/*
 * Models a saved place as one of four kinds, home, work, custom or company, each carrying the same
 * id, address, name, comment and coordinates. The sealed parent exposes these fields so callers
 * can read them without checking the kind, while each data subclass adds value equality and copy.
 */
package com.elviren.profile.model

/**
 * Fields are open so each subclass overrides them with its own constructor properties; lat and
 * long are plain doubles with no range check.
 */
sealed class SavedLocationUI(
    open val id: String,
    open val address: String,
    open val name: String,
    open val comment: String,
    open val lat: Double,
    open val long: Double
) {

    data class Home(
        override val id: String,
        override val address: String,
        override val name: String,
        override val comment: String,
        override val lat: Double,
        override val long: Double
    ) : SavedLocationUI(id, address, name, comment, lat, long)

    data class Work(
        override val id: String,
        override val address: String,
        override val name: String,
        override val comment: String,
        override val lat: Double,
        override val long: Double
    ) : SavedLocationUI(id, address, name, comment, lat, long)

    data class Custom(
        override val id: String,
        override val address: String,
        override val name: String,
        override val comment: String,
        override val lat: Double,
        override val long: Double
    ) : SavedLocationUI(id, address, name, comment, lat, long)

    data class Company(
        override val id: String,
        override val address: String,
        override val name: String,
        override val comment: String,
        override val lat: Double,
        override val long: Double
    ) : SavedLocationUI(id, address, name, comment, lat, long)
}
