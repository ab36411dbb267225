/*
 * Models a saved map location as one of four variants with the same six fields, so the kind of
 * place comes from the subclass rather than a field. Because the class is sealed, a when over it
 * can cover every variant without an else branch.
 */
package com.elviren.firststeps.model

/**
 * The properties are open so each data class can override them, which puts all six into its
 * generated equals, hashCode and copy.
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
    ): SavedLocationUI(id, address, name, comment, lat, long)

    data class Work(
        override val id: String,
        override val address: String,
        override val name: String,
        override val comment: String,
        override val lat: Double,
        override val long: Double
    ): SavedLocationUI(id, address, name, comment, lat, long)

    data class Company(
        override val id: String,
        override val address: String,
        override val name: String,
        override val comment: String,
        override val lat: Double,
        override val long: Double
    ): SavedLocationUI(id, address, name, comment, lat, long)

    /**
     * A Custom and a Home with identical values are still unequal, because data class equals also
     * compares the class.
     */
    data class Custom(
        override val id: String,
        override val address: String,
        override val name: String,
        override val comment: String,
        override val lat: Double,
        override val long: Double
    ): SavedLocationUI(id, address, name, comment, lat, long)
}
