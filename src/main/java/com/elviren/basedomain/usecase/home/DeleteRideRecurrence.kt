/*
 * Deletes a ride recurrence by passing the recurrenceId from its params straight to
 * RideEditRepository.deleteRideRecurrence and returning the repository's result without mapping or
 * extra checks.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.repository.RideEditRepository

class DeleteRideRecurrence(
    private val rideRepository: RideEditRepository
) : BaseUseCase<Unit, DeleteRideRecurrence.DeleteRideRecurrenceParams>() {
    override suspend fun execute(params: DeleteRideRecurrenceParams) =
        rideRepository.deleteRideRecurrence(params.recurrenceId)

    class DeleteRideRecurrenceParams(val recurrenceId: String)
}
