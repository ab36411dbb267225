package com.elviren.baseui.common.searchnew

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.usecase.PointOfInterestCategory
import com.elviren.location.LocationManager

internal fun LocationManager.LocationCoordinates.toLocation() = Location(
    latitude = lat,
    longitude = long,
)

/**
 * A null address gives null, not a picker state.
 */
internal fun AddressWithLocation?.toLoadedPicker() =
    this?.let(PickerState::Loaded)

/**
 * Only Company and Favorites map to a list category; any other category throws
 * IllegalStateException.
 */
internal fun PointOfInterestCategory.toListCategory(): PointOfInterestListCategory = when (this) {
    is PointOfInterestCategory.Company -> {
        PointOfInterestListCategory.Company
    }
    is PointOfInterestCategory.Favorites -> {
        PointOfInterestListCategory.Favorites
    }
    else -> {
        error("Can't convert from $this to a respective POI list category")
    }
}

/**
 * Accepts the same two categories as toListCategory; any other throws IllegalStateException
 * instead of returning an empty list.
 */
internal fun PointOfInterestCategory.getAddresses(): List<AddressWithComment> = when (this) {
    is PointOfInterestCategory.Company -> list
    is PointOfInterestCategory.Favorites -> list
    else -> error("Can't convert from $this to a respective POI list category")
}
