/*
 * Maps each domain saved-location variant to the UI variant of the same kind, reducing the nested
 * address to its label, latitude and longitude.
 */
package com.elviren.firststeps.model

import com.elviren.basedomain.model.SavedLocation

/**
 * The when is an expression with no else, so these four is branches must cover every SavedLocation
 * subtype; each branch passes id, label, name, comment, lat and long in the same order.
 */
internal fun SavedLocation.fromDomainModel() = when (this) {
    is SavedLocation.Company -> SavedLocationUI.Company(
        this.id,
        this.address.address.label,
        this.name,
        this.comment,
        this.address.location.lat,
        this.address.location.long
    )

    is SavedLocation.Custom -> SavedLocationUI.Custom(
        this.id,
        this.address.address.label,
        this.name,
        this.comment,
        this.address.location.lat,
        this.address.location.long
    )

    is SavedLocation.Home -> SavedLocationUI.Home(
        this.id,
        this.address.address.label,
        this.name,
        this.comment,
        this.address.location.lat,
        this.address.location.long
    )

    is SavedLocation.Work -> SavedLocationUI.Work(
        this.id,
        this.address.address.label,
        this.name,
        this.comment,
        this.address.location.lat,
        this.address.location.long
    )
}
