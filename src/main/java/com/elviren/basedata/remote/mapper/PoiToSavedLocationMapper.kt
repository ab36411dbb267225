package com.elviren.basedata.remote.mapper

import com.elviren.basedata.remote.model.POIAddressRemote
import com.elviren.basedata.remote.model.POIItemRemoteRequest
import com.elviren.basedata.remote.model.POIItemRemoteResponse
import com.elviren.basedata.remote.model.fromDomainModel
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.remote.model.toStreetAddress
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.core.streetPostCodeCity

//region mapFromEntity
/**
 * Maps [POIItemRemoteResponse] to [SavedLocation] domain model.
 *
 * @return A [SavedLocation] instance, or null if the POI type is unknown.
 */
fun POIItemRemoteResponse.mapFromEntity(): SavedLocation? {
    // A missing address falls back to an empty one
    val addressWithLocation = AddressWithLocation.fromAddressAndLocation(
        address = (address ?: POIAddressRemote("", "", "", "", "", "", "")).toStreetAddress(),
        location = location.toDomainModel()
    )
    // HOME and WORK must be tested before the generic "user" branch. Names are compared
    // case-sensitively.
    return when {
        type == "user" && name == "WORK" -> SavedLocation.Work(
            id = poiId,
            address = addressWithLocation,
            comment = comment ?: ""
        )
        type == "user" && name == "HOME" -> SavedLocation.Home(
            id = poiId,
            address = addressWithLocation,
            comment = comment ?: ""
        )
        type == "user" -> SavedLocation.Custom(
            id = poiId,
            address = addressWithLocation,
            name = name,
            comment = comment ?: ""
        )
        // Company POIs report parking only when parkingSpaces is non-null and non-empty.
        type == "site" -> SavedLocation.Company(
            id = poiId,
            address = addressWithLocation,
            name = name,
            comment = comment ?: "",
            hasParkingSpace = !parkingSpaces.isNullOrEmpty()
        )
        else -> null
    }
}
//endregion

//region mapToEntity
/**
 * Maps a [SavedLocation] object to a [POIItemRemoteRequest].
 *
 * This method converts the current [SavedLocation] object into a [POIItemRemoteRequest]
 * that can be used for making remote requests, such as updating a location via an API.
 *
 * @return A [POIItemRemoteRequest] instance representing the remote request entity.
 */
fun SavedLocation.mapToEditPOIEntity(userId: String) = POIItemRemoteRequest(
    name = sanitizePoiName(name),
    comment = comment,
    address = address.address.streetPostCodeCity(),
    location = address.location.fromDomainModel(),
    poiId = id,
    ownerId = userId,
    type = "user", // ALL POIs edited locally from the app are non-company POIs
    placeLabel = address.address.placeLabel,
)

/**
 * Keeps letters, digits, whitespace and underscores, then trims and turns spaces into underscores.
 * "My Home-2!" becomes "My_Home2". Tabs and other whitespace are kept as they are.
 */
fun sanitizePoiName(poiName: String): String {
    val sanitizedString = poiName.filter {
        it.isLetterOrDigit() || it.isWhitespace() || it == '_'
    }
    return sanitizedString.trim().replace(" ", "_")
}
//endregion
