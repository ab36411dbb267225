/*
 * Loads the match for the given ride id and, on success, maps it to the screen that a tap on the
 * ride's people should open.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.RideIntentRepository

class OnMatchedRidePeopleClicked(private val rideIntentRepository: RideIntentRepository) :
    BaseUseCase<MatchedRidePeopleClickedRedirectResult, OnMatchedRidePeopleClicked.OnMatchedRidePeopleClickedParams>() {
    override suspend fun execute(params: OnMatchedRidePeopleClickedParams): Either<Failure, MatchedRidePeopleClickedRedirectResult> {
        return rideIntentRepository.getMatch(params.rideId).map {
            if (it.isUserDriver) {
                // A driver with exactly one passenger goes straight to that passenger's profile,
                // so first() never runs on an empty list; zero or several passengers open the
                // intent's passenger list.
                if (it.passengers.size == 1) {
                    MatchedRidePeopleClickedRedirectResult.ToSinglePersonProfile(
                        it.passengers.first().id
                    )
                } else {
                    MatchedRidePeopleClickedRedirectResult.ToRidePassengerList(it.intentId)
                }
            } else {
                // A passenger always gets the driver's profile, however many passengers the ride
                // has.
                MatchedRidePeopleClickedRedirectResult.ToSinglePersonProfile(it.driver.id)
            }
        }
    }

    class OnMatchedRidePeopleClickedParams(val rideId: String)
}
