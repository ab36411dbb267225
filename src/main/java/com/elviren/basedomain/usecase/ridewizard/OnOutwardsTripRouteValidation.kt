/*
 * Checks that the outwards trip in the stored wizard has a start point and an end point that
 * differ and lie far enough apart, without changing the wizard. The checks run in order and the
 * first one that fails decides the failure; only when all of them pass does it return Success.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.alternatives.haversine

class OnOutwardsTripRouteValidation(
    private val rideWizardRepository: RideWizardRepository
) : BaseUseCase<Success, BaseUseCase.None>() {
    override suspend fun execute(params: None): Either<Failure, Success> {
        val endPoint = rideWizardRepository.getWizard().outwardsEndPoint
        val startPoint = rideWizardRepository.getWizard().outwardsStartPoint

        // A missing end is reported before a missing start, both as NoWaypointSet; identical
        // points are caught by equality before any distance is computed.
        return when {
            endPoint == null -> left(Failure.RideWizardFailure.NoWaypointSet)
            startPoint == null -> left(Failure.RideWizardFailure.NoWaypointSet)
            startPoint == endPoint -> left(Failure.RideWizardFailure.StartIdenticalToEnd)
            // The comparison is inclusive: a haversine result of exactly 300 still fails with
            // StartTooCloseToEnd, and only values above 300 pass.
            endPoint.location.haversine(
                startPoint.location,
            ) <= MIN_DISTANCE_METERS -> left(Failure.RideWizardFailure.StartTooCloseToEnd)

            else -> right(Success)
        }
    }

    companion object {
        internal const val MIN_DISTANCE_METERS = 300
    }
}
