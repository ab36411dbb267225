/*
 * Builds a home saved location from the caller's address and comment, stores it as the temporary
 * home location in the first-steps repository, and returns that same object as a success. The use
 * case never builds a failure value itself.
 */
package com.elviren.basedomain.usecase.firststeps

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.repository.LocationModificationRepository
import com.elviren.basedomain.right

class AddHomeLocation(
    private val firstStepsRepository: FirstStepsRepository,
    private val locationRepository: LocationModificationRepository
) : BaseUseCase<SavedLocation.Home, AddHomeLocation.CreateHomeLocationParams>() {

    override suspend fun execute(params: CreateHomeLocationParams): Either<Failure, SavedLocation.Home> {
        val homeLocation = SavedLocation.Home(
            id = "",
            address = params.addressWithLocation,
            comment = params.comment
        )
        // The repository call's result is not inspected; the built location is returned whatever
        // it reports.
        firstStepsRepository.setTemporaryHomeLocation(homeLocation)
        return right(homeLocation)
    }

    /**
     * Input for execute: a free-text comment and the address with its location, both copied
     * unchanged into the new Home.
     */
    data class CreateHomeLocationParams(
        val comment: String,
        val addressWithLocation: AddressWithLocation
    )
}
