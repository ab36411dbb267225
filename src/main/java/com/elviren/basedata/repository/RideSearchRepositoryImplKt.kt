package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.RideSearchDao
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.StreetAddress

internal fun AddressWithLocation.toLocal() =
    RideSearchDao.StreetAddressLocal(
        label = address.label,
        street = address.street,
        postCode = address.postCode,
        city = address.city,
        country = address.country,
        houseNumber = address.houseNumber,
        placeLabel = address.placeLabel,
        location = RideSearchDao.LocationLocal(location.lat, location.long)
    )

/**
 * StreetAddress is built by position, so this argument order has to match its constructor.
 */
internal fun RideSearchDao.StreetAddressLocal.toDomain() = AddressWithLocation(
    StreetAddress(
        label,
        street,
        postCode,
        city,
        country,
        houseNumber,
        placeLabel
    ),
    Location(
        lat = location.lat,
        long = location.long
    )
)
