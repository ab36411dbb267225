/*
 * Edits a saved location of the user after checking its new name: names reserved for home and work
 * are refused for other types, then the locally saved locations are read and the name must not
 * match, ignoring case, any location with a different id. On success the edited location, built
 * from the params type, is handed to the modification repository; any name clash yields
 * LocationNameAlreadyTaken.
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
import kotlin.contracts.ExperimentalContracts

class EditSavedLocation(
    private val locationCreationRepository: LocationModificationRepository,
    private val locationRepository: LocationRepository,
) : BaseUseCase<Unit, EditSavedLocation.WriteSavedLocationParams>() {
    /**
     * Carries the edited values; id identifies which saved location is being replaced and type
     * decides its subclass.
     */
    data class WriteSavedLocationParams(val name: String, val comment: String, val id: String, val type: WritableNewLocationType, val addressWithLocation: AddressWithLocation)

    @ExperimentalContracts
    override suspend fun execute(params: WriteSavedLocationParams): Either<Failure, Unit> {
        val newLocationName = params.name
        val newLocationComment = params.comment

        // "HOME" and "WORK" are reserved for the home and work locations
        if (params.type !is WritableNewLocationType.Home && params.name.contentEquals("HOME", true) ||
                params.type !is WritableNewLocationType.Work && params.name.contentEquals("WORK", true)) {
            // Since && binds tighter than ||, a Custom named "home" fails here, while a Home named
            // "Home" passes.
            return left(Failure.ProfileFailure.LocationNameAlreadyTaken)
        }

        return locationRepository.getSavedUserLocationsLocally().flatMapSuspend {
            val locationToEdit = params.type.toSavedLocation(params.addressWithLocation, params.id, newLocationName, newLocationComment)
            mapSavedLocations(it, newLocationName, locationToEdit, newLocationComment)
        }
    }

    @ExperimentalContracts
    internal suspend fun mapSavedLocations(savedLocations: List<SavedLocation>, newLocationName: String, locationBeingEditedResult: SavedLocation, newLocationComment: String): Either<Failure, Unit> {
        // The location's own entry is excluded by id, so keeping or recasing its current name, say
        // "Gym" to "gym", is not a clash.
        val successOrNameTaken = savedLocations
            .filterNot { savedLocation -> savedLocation.id == locationBeingEditedResult.id }
            .find { savedLocation ->
                savedLocation.name.contentEquals(newLocationName, true)
            }

        if (successOrNameTaken == null) {
            // Company and Custom take the new name; Home and Work update only the comment and keep
            // their existing name.
            val locationBeingEdited: SavedLocation = when (locationBeingEditedResult) {
                is SavedLocation.Company -> locationBeingEditedResult.copy(name = newLocationName, comment = newLocationComment)
                is SavedLocation.Custom -> locationBeingEditedResult.copy(name = newLocationName, comment = newLocationComment)
                is SavedLocation.Home -> locationBeingEditedResult.copy(comment = newLocationComment)
                is SavedLocation.Work -> locationBeingEditedResult.copy(comment = newLocationComment)
            }

            return locationCreationRepository.editSavedLocation(locationBeingEdited)
        } else {
            return left(Failure.ProfileFailure.LocationNameAlreadyTaken)
        }
    }
}
