/*
 * Closed hierarchy of four saved-place variants that share id, address, name and comment, so a
 * when over SavedLocation needs no else branch.
 */
package com.elviren.basedomain.model

sealed class SavedLocation(
    open val id: String,
    open val address: AddressWithLocation,
    open val name: String,
    open val comment: String,
) {

    /**
     * Home takes no name parameter, and its name is always the HOME constant passed to the base
     * constructor.
     */
    data class Home(
        override val id: String,
        override val address: AddressWithLocation,
        override val comment: String,
    ) : SavedLocation(id, address, HOME, comment)

    data class Work(
        override val id: String, override val address: AddressWithLocation,
        override val comment: String,
    ) : SavedLocation(id, address, WORK, comment)

    /**
     * Only Company carries hasParkingSpace, so reading it from a SavedLocation needs a cast or
     * smart cast.
     */
    data class Company(
        override val id: String,
        override val address: AddressWithLocation,
        override val name: String,
        override val comment: String,
        val hasParkingSpace: Boolean,
    ) : SavedLocation(id, address, name, comment)

    data class Custom(
        override val id: String,
        override val address: AddressWithLocation,
        override val name: String,
        override val comment: String,
    ) : SavedLocation(id, address, name, comment)

    /**
     * These fixed names are what the name property returns for Home and Work.
     */
    companion object {
        const val HOME = "HOME"
        const val WORK = "WORK"
    }


}
