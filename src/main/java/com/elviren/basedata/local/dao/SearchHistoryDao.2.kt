package com.elviren.basedata.local.dao

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.repository.AddressWithComment
import com.squareup.moshi.JsonClass

/**
 * Round-trips with toAddressWithComment, so an entry read back gives the same address, location
 * and comment.
 */
fun AddressWithComment.toSearchHistoryEntryLocal(): SearchHistoryDao.SearchHistoryEntryLocal =
    SearchHistoryDao.SearchHistoryEntryLocal(
        addressWithLocation.toLocal(),
        comment
    )

/**
 * Arguments are positional and all but the location are Strings, so their order must follow
 * StreetAddressLocal's constructor. Swapping two of them still compiles.
 */
fun AddressWithLocation.toLocal(): SearchHistoryDao.StreetAddressLocal =
    SearchHistoryDao.StreetAddressLocal(
        address.label,
        address.street,
        address.postCode,
        address.city,
        address.country,
        address.houseNumber,
        address.placeLabel,
        SearchHistoryDao.LocationLocal(
            location.lat,
            location.long
        )
    )

/**
 * Same positional rule as toLocal, here against the parameter order of StreetAddress.
 */
fun SearchHistoryDao.SearchHistoryEntryLocal.toAddressWithComment(): AddressWithComment =
    AddressWithComment(
        AddressWithLocation(
            StreetAddress(
                streetAddressLocal.label,
                streetAddressLocal.street,
                streetAddressLocal.postCode,
                streetAddressLocal.city,
                streetAddressLocal.country,
                streetAddressLocal.houseNumber,
                streetAddressLocal.placeLabel
            ),
            Location(
                streetAddressLocal.location.lat,
                streetAddressLocal.location.long
            )
        ),
        comment
    )

interface SearchHistoryDao {

    @JsonClass(generateAdapter = true)
    data class SearchHistoryEntryLocal(
        val streetAddressLocal: StreetAddressLocal,
        val comment: String = ""
    )

    // JSON keys are the property names. Renaming a property makes earlier stored entries fall back
    // to that property's default.
    @JsonClass(generateAdapter = true)
    data class StreetAddressLocal(
        val label: String = "",
        val street: String = "",
        val postCode: String = "",
        val city: String = "",
        val country: String = "",
        val houseNumber: String = "",
        val placeLabel: String = "",
        val location: LocationLocal = LocationLocal(0.0, 0.0)
    )

    // No defaults here: a stored location lacking lat or long fails to parse rather than falling
    // back.
    @JsonClass(generateAdapter = true)
    data class LocationLocal(
        val lat: Double,
        val `long`: Double
    )
}
