/*
 * Decides whether a pool vehicle may be chosen, giving the first failure that applies or Success.
 * The JvmName annotation fixes the class name Java callers see.
 */
@file:JvmName("OnPoolVehicleSelectedKt")

package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.right

fun validatePoolVehicleChoice(
    returnTripState: ReturnTripState,
    role: Role?
): Either<Failure.RideWizardFailure, Success> = when {
    // The return-trip check runs first, so a disabled return trip with a wrong role reports
    // PoolCarWithoutReturnTrip.
    returnTripState == ReturnTripState.Disabled -> left(Failure.RideWizardFailure.PoolCarWithoutReturnTrip)
    // A null role also fails here.
    role != Role.DriverOrPassenger -> left(Failure.RideWizardFailure.PoolCarWithWrongRole)
    else -> right(Success)
}
