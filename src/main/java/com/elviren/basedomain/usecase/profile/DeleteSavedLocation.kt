/*
 * Deletes a saved location by its id through the location repository and reports Success to the
 * caller once the repository call returns.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.LocationModificationRepository
import com.elviren.basedomain.right

class DeleteSavedLocation(private val locationRepository: LocationModificationRepository) :
    BaseUseCase<Success, DeleteSavedLocation.DeleteSavedLocationParams>() {

    override suspend fun execute(params: DeleteSavedLocationParams): Either<Failure, Success> {
        locationRepository.deleteLocation(params.id)
        return right(Success)
    }

    /**
     * Holds only the location id, which execute passes straight to the repository's
     * deleteLocation.
     */
    class DeleteSavedLocationParams(val id: String)
}
