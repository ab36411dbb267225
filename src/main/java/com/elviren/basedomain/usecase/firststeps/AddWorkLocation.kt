/*
 * Builds a work saved location from the caller's address and comment, stores it as the temporary
 * work location in the first-steps repository, and returns that same object as a success. No
 * failure is built here.
 */
package com.elviren.basedomain.usecase.firststeps

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.repository.FirstStepsRepository
import com.elviren.basedomain.right

class AddWorkLocation(
    private val firstStepsRepository: FirstStepsRepository
) : BaseUseCase<SavedLocation.Work, AddWorkLocation.CreateWorkLocationParams>() {

    override suspend fun execute(params: CreateWorkLocationParams): Either<Failure, SavedLocation.Work> {
        val workLocation = SavedLocation.Work(
            id = "",
            address = params.addressWithLocation,
            comment = params.comment
        )
        // Nothing from this call is checked; the same workLocation is returned afterwards.
        firstStepsRepository.setTemporaryWorkLocation(workLocation)
        return right(workLocation)
    }

    /**
     * Input for execute: a comment and an address with location, passed straight into the Work.
     */
    data class CreateWorkLocationParams(
        val comment: String,
        val addressWithLocation: AddressWithLocation
    )
}
