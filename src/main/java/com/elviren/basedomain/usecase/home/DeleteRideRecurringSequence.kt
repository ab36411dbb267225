/*
 * Deletes a recurring ride sequence: the sequenceId from DeleteRideRecurringSequenceParams goes
 * straight to RideEditRepository.deleteRideRecurringSequence, and its result is returned as is,
 * with no check of the id here.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.repository.RideEditRepository

class DeleteRideRecurringSequence(
    private val rideRepository: RideEditRepository
) : BaseUseCase<Unit, DeleteRideRecurringSequence.DeleteRideRecurringSequenceParams>() {
    override suspend fun execute(params: DeleteRideRecurringSequenceParams) =
        rideRepository.deleteRideRecurringSequence(params.sequenceId)

    class DeleteRideRecurringSequenceParams(val sequenceId: String)
}
