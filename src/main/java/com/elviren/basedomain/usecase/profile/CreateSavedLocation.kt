/*
 * Creates a user saved location after rejecting names that would clash. "home" and "work" are
 * refused in any letter case, as is any name already among the locally stored saved locations. The
 * local list is loaded first; mapSavedLocations then checks it for duplicates, builds the location
 * from the requested type with an empty id and passes it to the modification repository. A failure
 * to load the local list ends the flow.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.left
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.repository.LocationModificationRepository
import com.elviren.basedomain.repository.LocationRepository

class CreateSavedLocation(
    private val locationCreationRepository: LocationModificationRepository,
    private val locationRepository: LocationRepository,
) : BaseUseCase<Unit, CreateSavedLocation.CreateSavedLocationParams>() {

    override suspend fun execute(params: CreateSavedLocationParams): Either<Failure, Unit> {
        val name = params.name
        val comment = params.comment


        // This check ignores the type, so even a Home-type request named "Home" is rejected.
        if (params.name.contentEquals("HOME", true) || params.name.contentEquals("WORK", true)) {
            return Failure.ProfileFailure.LocationNameAlreadyTaken.left()
        }
        val savedLocationsResult = locationRepository.getSavedUserLocationsLocally()

        return savedLocationsResult.flatMapSuspend { savedLocations ->
            val locationBeingEditedResult = params.type.toSavedLocation(params.addressWithLocation, "", name, comment)

            // The location is built with an empty id; name and comment are applied again inside
            // mapSavedLocations.
            return@flatMapSuspend mapSavedLocations(savedLocations, name, locationBeingEditedResult, comment)
        }
    }

    /**
     * Fails on the first case-insensitive name match, so "Gym" clashes with a stored "gym"; an
     * empty list never clashes. The repository result is returned unchanged.
     */
    internal suspend fun mapSavedLocations(
        savedLocations: List<SavedLocation>,
        name: String,
        locationBeingEditedResult: SavedLocation,
        comment: String
    ): Either<Failure, Unit> {
        // The return inside forEach exits mapSavedLocations itself, not just the lambda, so no
        // later entries are checked.
        savedLocations.forEach { savedLocation ->
            if (savedLocation.name.contentEquals(name, true)) {
                return Failure.ProfileFailure.LocationNameAlreadyTaken.left()
            }
        }

        // Only Company and Custom take the name; Home and Work keep only the comment, so their
        // name matters solely for the duplicate checks.
        val location = when (locationBeingEditedResult) {
            is SavedLocation.Company -> locationBeingEditedResult.copy(name = name, comment = comment)
            is SavedLocation.Custom -> locationBeingEditedResult.copy(name = name, comment = comment)
            is SavedLocation.Home -> locationBeingEditedResult.copy(comment = comment)
            is SavedLocation.Work -> locationBeingEditedResult.copy(comment = comment)
        }

        return locationCreationRepository.createSavedLocation(location)
    }

    /**
     * The type picks the SavedLocation variant; the address is stored as given.
     */
    data class CreateSavedLocationParams(
        val name: String,
        val comment: String,
        val type: WritableNewLocationType,
        val addressWithLocation: AddressWithLocation,
    )
}

/**
 * Favorite becomes Custom, the only variant here that keeps the name; Home and Work drop it. No
 * type maps to Company.
 */
fun WritableNewLocationType.toSavedLocation(
    addressWithLocation: AddressWithLocation,
    id: String,
    name: String,
    comment: String
): SavedLocation {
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
