/*
 * Deletes a single ride intent by passing the id in DeleteRideIntentParams to
 * RideEditRepository.deleteRideIntent and returning that call's result unchanged.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.repository.RideEditRepository

class DeleteRideIntent(
    private val rideRepository: RideEditRepository
) : BaseUseCase<Unit, DeleteRideIntent.DeleteRideIntentParams>() {
    override suspend fun execute(params: DeleteRideIntentParams) =
        rideRepository.deleteRideIntent(params.id)

    class DeleteRideIntentParams(val id: String)
}
