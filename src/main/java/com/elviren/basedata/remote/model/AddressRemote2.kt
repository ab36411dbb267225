/*
 * Models a remote address in which every field may be null, converts it to and from the domain
 * StreetAddress, and builds a display label from city, street and house number.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.StreetAddress
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressRemote2(
    val street: String?,
    val city: String?,
    val zip: String?,
    val label: String?,
    val country: String?,
    val houseNumber: String?,
    val placeLabel: String?,
)

/**
 * Also callable on a null receiver, which yields a StreetAddress with every field empty.
 */
internal fun AddressRemote2?.toStreetAddress() = StreetAddress(
    label = this?.label ?: "",
    street = this?.street ?: "",
    postCode = this?.zip ?: "",
    city = this?.city ?: "",
    country = this?.country ?: "",
    houseNumber = this?.houseNumber ?: "",
    placeLabel = this?.placeLabel ?: ""
)

/**
 * For example city Berlin, street Main and house number 5 give "Berlin, Main 5"; with no house
 * number no trailing space is added, but the comma is always present.
 */
internal fun AddressRemote2.toCorrectStopLabel() = StringBuilder()
    .append(city.orEmpty())
    .append(", ")
    .append(street.orEmpty())
    .apply { houseNumber?.let { append(" ").append(it) } }
    .toString()

internal fun StreetAddress.toEntity() = AddressRemote2(
    street = street,
    city = city,
    zip = postCode,
    label = label,
    country = country,
    houseNumber = houseNumber,
    placeLabel = placeLabel
)
