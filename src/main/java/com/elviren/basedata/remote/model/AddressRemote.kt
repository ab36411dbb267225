/*
 * Holds an address as Moshi reads it from JSON, with the keys postalCode and countryName feeding
 * postalCode and country, and converts it to a domain StreetAddress.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.StreetAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressRemote(
    @Json(name = "label") val label: String,
    @Json(name = "street") val street: String,
    @Json(name = "houseNumber") val houseNumber: String,
    @Json(name = "city") val city: String,
    @Json(name = "postalCode") val postalCode: String,
    @Json(name = "countryName") val country: String,
    @Json(name = "placeLabel") val placeLabel: String?,
)

/**
 * Only placeLabel can be null here; it becomes an empty string.
 */
internal fun AddressRemote.toDomainModel() = StreetAddress(
    label = label,
    street = street,
    postCode = postalCode,
    city = city,
    country = country,
    houseNumber = houseNumber,
    placeLabel = placeLabel.orEmpty()
)
