/*
 * Builds the list of matched rides the current user shared with one other user, for a profile
 * screen. All matches come from the ride repository. They are kept only when RideTimeChecker does
 * not call their departure upcoming, ordered newest departure first, and narrowed to rides where
 * the other user is the driver or a passenger. Each one is then turned into a driver or passenger
 * view from the current user's side.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.mapSuspend
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.home.RideTimeChecker
import com.elviren.basedomain.util.getOrThrow

class GetAllMatchedRidesWithAnotherUser(private val rideRepository: RideIntentRepository, val authRepository: AuthRepository, val rideTimeChecker: RideTimeChecker) : BaseUseCase<AllMatchedRidesWithUser, GetAllMatchedRidesWithAnotherUser.GetAllMatchedRidesWithAnotherUserParams>() {
    class GetAllMatchedRidesWithAnotherUserParams(val foreignUserId: String)

    override suspend fun execute(params: GetAllMatchedRidesWithAnotherUserParams): Either<Failure, AllMatchedRidesWithUser> {
        return rideRepository.getMatches().mapSuspend {
            val foreignUserId = params.foreignUserId
            val matches = it.filter {
                !rideTimeChecker.isUpcoming(it.start.departTime)
            }.sortedByDescending {
                it.start.departTime
            }.filter {
                // A match qualifies if the foreign user is its driver or appears anywhere in its
                // passenger list.
                it.driver.id == foreignUserId || (it.passengers.find { it.id == foreignUserId } != null)
            }

            // The signed-in user's id is unwrapped with getOrThrow inside the mapping, so an auth
            // failure is not turned into a Left by this method.
            val currentUserId = authRepository.getCurrentAuth().getOrThrow().userId

            AllMatchedRidesWithUser(matches.map {
                if (it.driver.id == currentUserId) { //amI the driver?
                    it.toDriverSharedRide()
                } else {
                    // Every match not driven by the current user, including any where they are not
                    // listed at all, becomes a passenger view.
                    it.toPassengerSharedRide()
                }
            })
        }
    }
}
