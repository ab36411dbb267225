/*
 * Deletes a ride sequence by passing the sequenceId from its params to
 * RideEditRepository.deleteRideSequence and returning the repository's result unchanged, with no
 * checks here.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.repository.RideEditRepository

class DeleteRideSequence(
    private val rideRepository: RideEditRepository
) : BaseUseCase<Unit, DeleteRideSequence.DeleteRideSequenceParams>() {
    override suspend fun execute(params: DeleteRideSequenceParams) =
        rideRepository.deleteRideSequence(params.sequenceId)

    class DeleteRideSequenceParams(val sequenceId: String)
}
