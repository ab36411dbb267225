/*
 * Marks a ride as seen by removing it from the repository's last-created-ride record, and returns
 * that call's outcome through the base use case.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.RideIntentRepository

class SetRideAsSeen(
    private val rideIntentRepository: RideIntentRepository,
) : BaseUseCase<Success, SetRideAsSeen.SetRideAsSeenParams>() {
    override suspend fun execute(params: SetRideAsSeenParams) =
        rideIntentRepository.removeLastCreatedRide(rideId = params.rideId)

    data class SetRideAsSeenParams(val rideId: String)
}
