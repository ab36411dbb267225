/*
 * Pairs a street address with a location. Companion helpers supply a fixed default start location,
 * a plain factory and a blank placeholder.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.StreetAddress

data class AddressWithLocation(
    val address: StreetAddress,
    val location: Location,
) {
    companion object {
        val DEFAULT_START_LOCATION = Location(49.18300685557351, 9.236963008391085)

        fun fromAddressAndLocation(address: StreetAddress, location: Location): AddressWithLocation {
            return AddressWithLocation(address, location)
        }

        /**
         * Each call returns a new placeholder with all seven address fields empty and the location
         * at 0.0, 0.0.
         */
        fun emptyStreetAddressWithLocation(): AddressWithLocation {
            return AddressWithLocation(
                StreetAddress("", "", "", "", "", "", ""),
                Location(0.0, 0.0)
            )
        }
    }
}
