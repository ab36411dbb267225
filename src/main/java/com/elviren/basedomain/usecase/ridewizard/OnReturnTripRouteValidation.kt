/*
 * Checks the stored wizard's return route before moving on. A disabled return trip passes
 * outright. Otherwise, both return points must be set, must differ, and must lie more than
 * MIN_DISTANCE_METERS apart. The result is Success or a specific ride wizard failure, and the
 * wizard is not changed.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.alternatives.haversine

class OnReturnTripRouteValidation(private val rideWizardRepository: RideWizardRepository) :
    BaseUseCase<Success, None>() {

    companion object {
        const val MIN_DISTANCE_METERS = 300
    }

    override suspend fun execute(params: None): Either<Failure, Success> {

        val wizard = rideWizardRepository.getWizard()

        if (wizard.returnTripState is ReturnTripState.Disabled) {
            return Success.right()
        }

        val start = wizard.returnStartPoint
        val end = wizard.returnEndPoint

        return when {

            end == null -> Failure.RideWizardFailure.NoWaypointSet.left()
            start == null -> Failure.RideWizardFailure.NoWaypointSet.left()

            // Identical points fail here. Distinct points still reach the haversine check, where a
            // distance of exactly 300 also fails because the test uses <=.
            start == end -> Failure.RideWizardFailure.StartIdenticalToEnd.left()
            end.location.haversine(start.location) <= MIN_DISTANCE_METERS ->
                Failure.RideWizardFailure.StartTooCloseToEnd.left()

            else -> Success.right()
        }
    }
}
