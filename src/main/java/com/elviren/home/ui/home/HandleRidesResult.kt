/*
 * Turns a rides result into view model state: on success it stores the rides in the flow and posts
 * NoRides or Success, and on failure it posts Error.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.onSuccessSuspending
import com.elviren.basedomain.usecase.home.PresentRides

internal suspend fun HomeViewModel.handleRidesResult(either: Either<Failure, PresentRides>) {
    either.onSuccessSuspending {
        _homeRidesFlow.value = it
    }

    if (either is Either.Right) {
        _rideState.postValue(
            when (either.b.homeRides.isEmpty()) {
                true -> RidesState.NoRides
                else -> RidesState.Success
            }
        )
    }

    either.onFailure {
        _rideState.postValue(RidesState.Error)
    }
}
