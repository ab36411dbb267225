/*
 * Holds address parts; countryName is the only field that cannot be null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class POIAddressRemote (
    val street: String?,
    val city: String?,
    val postalCode: String?,
    val label: String?,
    val countryName: String,
    val houseNumber: String?,
    val placeLabel: String?
)
