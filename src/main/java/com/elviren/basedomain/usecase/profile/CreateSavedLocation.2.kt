package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation

fun WritableNewLocationType.toSavedLocation(
    addressWithLocation: AddressWithLocation,
    id: String,
    name: String,
    comment: String
): SavedLocation {
    // Only Favorite keeps the given name; Home and Work are built without it, so name is ignored
    // for those types.
    return when (this) {
        WritableNewLocationType.Favorite -> SavedLocation.Custom(
            id,
            addressWithLocation,
            name,
            comment
        )
        WritableNewLocationType.Home -> SavedLocation.Home(id, addressWithLocation, comment)
        WritableNewLocationType.Work -> SavedLocation.Work(id, addressWithLocation, comment)
    }
}
