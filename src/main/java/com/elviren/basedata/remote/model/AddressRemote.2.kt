package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.StreetAddress

/**
 * A null placeLabel becomes an empty string in the domain model.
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
