/*
 * Declares the Moshi response model for a point of interest and maps its remote address into the
 * domain StreetAddress.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.StreetAddress
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class POIItemRemoteResponse(
    val name:String,
    val addressText:String,
    val comment:String?,
    val location: LocationRemote,
    val poiId:String,
    val type: String,
    val ownerId:String?,
    val address: POIAddressRemote?,
    val parkingSpaces: List<ParkingSpaceRemote>?
)

/**
 * Each null text field becomes an empty string, except country, which takes countryName unchanged;
 * postalCode is carried into postCode.
 */
fun POIAddressRemote.toStreetAddress() = StreetAddress(
    label = label.orEmpty(),
    street = street.orEmpty(),
    postCode = postalCode.orEmpty(),
    city = city.orEmpty(),
    country = countryName,
    houseNumber = houseNumber.orEmpty(),
    placeLabel = placeLabel.orEmpty()
)
