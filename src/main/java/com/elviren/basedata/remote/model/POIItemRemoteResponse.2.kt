package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.StreetAddress

data class POIItemRemoteResponse(
    val name: String,
    val addressText: String,
    val comment: String?,
    val location: LocationRemote,
    val poiId: String,
    val type: String,
    val ownerId: String?,
    val address: POIAddressRemote?,
    val parkingSpaces: List<ParkingSpaceRemote>?,
)

/**
 * Null address parts become empty strings; countryName is passed through as is, without that
 * default.
 */
fun POIAddressRemote.toStreetAddress() = StreetAddress(
    addressLabel = label.orEmpty(),
    street = street.orEmpty(),
    postalCode = postalCode.orEmpty(),
    city = city.orEmpty(),
    country = countryName,
    houseNumber = houseNumber.orEmpty(),
    placeLabel = placeLabel.orEmpty()
)
