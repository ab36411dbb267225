/*
 * Records which address and location are being edited in the location modification repository,
 * then reports Success.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.LocationModificationRepository
import com.elviren.basedomain.right

class SetCurrentlyEditedLocationAddress(
    private val locationRepository: LocationModificationRepository
) : BaseUseCase<Success, SetCurrentlyEditedLocationAddress.Params>() {

    /**
     * Being a data class, two Params holding equal addresses compare equal.
     */
    data class Params(val addressWithLocation: AddressWithLocation)

    override suspend fun execute(params: Params): Either<Failure, Success> {
        /**
         * The repository call returns nothing that is checked here, so once it returns, this use
         * case yields Success and never builds a Failure itself.
         */
        locationRepository.setCurrentLocationForEditing(params.addressWithLocation)
        return Success.right()
    }
}
