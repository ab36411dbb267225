/*
 * Validates raw vehicle form input without saving anything, and tells an absent field apart from
 * one that is blank.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.right

class OnVehicleInput : BaseUseCase<Success, OnVehicleInput.OnVehicleInputParams>() {
    override suspend fun execute(params: OnVehicleInputParams): Either<Failure, Success> {
        // Each field adds at most one failure: null gives the Missing case, while "" or "   "
        // gives the Empty case, so two bad fields yield two errors.
        val errors = buildList<Failure> {
            if (params.licensePlate == null) {
                add(Failure.ProfileFailure.VehicleNumberPlateMissing)
            } else if (params.licensePlate.isBlank()) {
                add(Failure.ProfileFailure.VehicleNumberPlateEmpty)
            }

            if (params.makeModel == null) {
                add(Failure.ProfileFailure.MakeModelMissing)
            } else if (params.makeModel.isBlank()) {
                add(Failure.ProfileFailure.MakeModelEmpty)
            }
        }

        // Success is returned only when neither field produced a failure.
        if (errors.isNotEmpty()) {
            return Failure.ProfileFailure.VehicleValidationErrors(errors).left()
        }

        return Success.right()
    }

    class OnVehicleInputParams(val licensePlate: String?, val makeModel: String?)
}
