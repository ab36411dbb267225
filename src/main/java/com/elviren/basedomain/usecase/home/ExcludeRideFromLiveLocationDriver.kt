/*
 * Excludes one ride from the driver's live location feature. It first switches the repository's
 * live location status to Inactive, then records the given ride id as cancelled.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.right

class ExcludeRideFromLiveLocationDriver(private val liveLocationNotificationRepository: LiveLocationNotificationRepository) :
    BaseUseCase<Success, ExcludeRideFromLiveLocationDriver.ExcludeRideFromLiveLocationParams>() {
    override suspend fun execute(params: ExcludeRideFromLiveLocationParams): Either<Failure, Success> {
        liveLocationNotificationRepository.setLiveLocationStatus(LiveLocationStatus.Inactive)
        liveLocationNotificationRepository.setLiveLocationCancelledForRide(params.rideId)
        // Success is returned without inspecting either repository call, so this use case never
        // produces a Failure itself.
        return Success.right()
    }

    data class ExcludeRideFromLiveLocationParams(
        val rideId: String
    )
}
