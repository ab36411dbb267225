/*
 * Clears the location being edited in the repository and always reports success.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.LocationModificationRepository
import com.elviren.basedomain.right

class EndEditingLocation(private val locationRepository: LocationModificationRepository): BaseUseCase<Unit, BaseUseCase.None>() {
    override suspend fun execute(params: None): Either<Failure, Unit> {
        // Any result of the reset is ignored, so no Left comes back.
        locationRepository.resetLocationBeingEdited()
        return Unit.right()
    }
}
