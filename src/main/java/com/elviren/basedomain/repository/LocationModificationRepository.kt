/*
 * Declares suspend create, edit and delete calls for saved locations, each returning
 * Either<Failure, Unit>, beside synchronous calls that set, reset and observe one
 * AddressWithLocation under edit.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import kotlinx.coroutines.flow.Flow

interface LocationModificationRepository {
    suspend fun createSavedLocation(savedLocation: SavedLocation): Either<Failure, Unit>
    suspend fun editSavedLocation(savedLocation: SavedLocation): Either<Failure, Unit>
    suspend fun deleteLocation(id: String): Either<Failure, Unit>

    fun setCurrentLocationForEditing(savedLocation: AddressWithLocation)

    fun resetLocationBeingEdited()

    /**
     * The element type is nullable, so collectors must handle null values.
     */
    fun getCurrentlyEditedLocation(): Flow<AddressWithLocation?>
}
