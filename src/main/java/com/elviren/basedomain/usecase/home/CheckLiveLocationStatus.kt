/*
 * Works out the live-location state for the first upcoming matched ride and stores it. Rides from
 * getMatches are filtered by arrival time. The first remaining ride decides the driver or
 * passenger role by comparing its driver id with the current user id, and an eligibility check may
 * turn that into Inactive. In every branch, setLiveLocationStatus gets the same value that is
 * returned.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.mapSuspend
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.util.getOrThrow
import java.time.LocalDateTime

class CheckLiveLocationStatus(
    private val rideRepository: RideIntentRepository,
    private val authRepository: AuthRepository,
    private val rideTimeChecker: RideTimeChecker,
    private val notificationRepository: LiveLocationNotificationRepository
) : BaseUseCase<LiveLocationStatus, None>() {
    override suspend fun execute(params: None): Either<Failure, LiveLocationStatus> {
        return rideRepository.getMatches().mapSuspend { rides ->
            val matches = rides.filter { rideTimeChecker.isUpcoming(it.end.arrivalTime) }
            // Read once so that both role branches judge eligibility against the same instant.
            val now = LocalDateTime.now()
            val cancelledRidesLiveLocation = notificationRepository.getCancelledRideLiveLocations()

            matches.firstOrNull()?.let { ride ->
                val userId = authRepository.getCurrentAuth().getOrThrow().userId
                val newStatus =
                    if (ride.driver.id == userId)
                        cancelledRidesLiveLocation.checkIfLiveLocationEligible(
                            ride,
                            now
                        ) {
                            LiveLocationStatus.ActiveDriver(
                                rideId = ride.intentId,
                                stopTime = ride.end.arrivalTime
                            )
                        }
                    else cancelledRidesLiveLocation.checkIfLiveLocationEligible(ride, now) {
                        LiveLocationStatus.ActivePassenger(
                            rideId = ride.intentId,
                            stopTime = ride.end.arrivalTime
                        )
                    }
                notificationRepository.setLiveLocationStatus(newStatus)
                newStatus
            } ?: run {
                val newStatus = LiveLocationStatus.Inactive
                notificationRepository.setLiveLocationStatus(newStatus)
                newStatus
            }
        }
    }

    /**
     * Returns Inactive if the receiver list of cancelled-ride ids holds this ride's id, if
     * departure is more than ten minutes away, or if sharing by default is off; otherwise it
     * builds the status with function. Example: at 08:00, a departure at 08:15 gives 08:10 before
     * 08:15, so Inactive; a departure at 08:10 or 08:05 passes this test.
     */
    private fun List<String>.checkIfLiveLocationEligible(
        ride: MatchedRideData,
        now: LocalDateTime,
        function: () -> LiveLocationStatus
    ) = if (contains(ride.intentId) || now.plusMinutes(NOTIFICATION_SCHEDULE_DELTA_MINUTES)
            .isBefore(ride.start.departTime) || !notificationRepository.getLiveLocationSharingByDefaultStatus()
    ) {
        LiveLocationStatus.Inactive
    } else {
        function()
    }

    companion object {
        /**
         * Minutes before departure at which a ride becomes eligible; the boundary minute itself
         * counts as eligible.
         */
        const val NOTIFICATION_SCHEDULE_DELTA_MINUTES = 10L
    }
}
