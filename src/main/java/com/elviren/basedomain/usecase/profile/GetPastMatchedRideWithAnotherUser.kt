/*
 * Finds the most recent past ride that the current user was matched on together with a given other
 * user, and presents it from the current user's side. The matches come from the ride repository.
 * The current user's id comes from the auth repository, and that lookup is unwrapped with
 * getOrThrow instead of being chained into the Either. A failure in getMatches skips everything
 * after it and is returned as is.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.home.RideTimeChecker
import com.elviren.basedomain.util.getOrThrow

class GetPastMatchedRideWithAnotherUser(
    private val rideRepository: RideIntentRepository,
    private val authRepository: AuthRepository,
    private val rideTimeChecker: RideTimeChecker,
) : BaseUseCase<GetPastMatchedRideResult, GetPastMatchedRideWithAnotherUser.GetPastMatchedRideWithAnotherUserParams>() {
    class GetPastMatchedRideWithAnotherUserParams(
        val foreignUserId: String,
    )

    override suspend fun execute(params: GetPastMatchedRideWithAnotherUserParams): Either<Failure, GetPastMatchedRideResult> {
        return rideRepository.getMatches()
            .flatMapSuspend { matches ->
                val foreignUserId = params.foreignUserId

                // Upcoming rides are dropped and the rest are sorted newest departure first. The
                // first ride where the other user is the driver or a passenger is therefore the
                // latest past ride they shared. If there is none, the result is NoRideTogether.
                val lastMatchedRide = matches
                    .filter { !rideTimeChecker.isUpcoming(it.start.departTime) }
                    .sortedByDescending { it.start.departTime }
                    .find { ride ->
                        ride.driver.id == foreignUserId ||
                            ride.passengers.any { it.id == foreignUserId }
                    }
                    ?: return@flatMapSuspend GetPastMatchedRideResult.NoRideTogether.right()

                val ownUserId = authRepository.getCurrentAuth().getOrThrow().userId

                // If the current user drove, the driver view lists the passengers. Any other id,
                // including when the other user was the driver, gives the passenger view showing
                // the driver.
                val lastSharedRide = when (ownUserId) {
                    lastMatchedRide.driver.id -> lastMatchedRide.toDriverSharedRide()
                    else -> lastMatchedRide.toPassengerSharedRide()
                }

                GetPastMatchedRideResult.Result(lastSharedRide).right()
            }
    }
}
