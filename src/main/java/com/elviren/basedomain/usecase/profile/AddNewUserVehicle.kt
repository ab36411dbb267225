/*
 * Validates a user vehicle's description and licence plate, collecting every rule break before
 * deciding. It submits the vehicle to the repository only when none are found, otherwise returning
 * all errors in one failure.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.repository.VehicleRepository

class AddNewUserVehicle(private val vehicleRepository: VehicleRepository) :
    BaseUseCase<UserVehicle, AddNewUserVehicle.AddNewUserVehicleParams>() {

    class AddNewUserVehicleParams(val vehicle: UserVehicle)

    override suspend fun execute(params: AddNewUserVehicleParams): Either<Failure, UserVehicle> {

        val vehicle = params.vehicle.vehicle
        /**
         * All failures are gathered so the caller sees every problem at once, not just the first.
         */
        val errors = mutableListOf<Failure.ProfileFailure>()

        if (vehicle.description.isEmpty()) {
            errors.add(Failure.ProfileFailure.MakeModelEmpty)
        }

        if (vehicle.licensePlate.isEmpty()) {
            errors.add(Failure.ProfileFailure.VehicleNumberPlateEmpty)
        }

        /**
         * Independent of the empty check; a 16-character plate adds this error, 15 does not.
         */
        if (vehicle.licensePlate.length > 15) {
            errors.add(Failure.ProfileFailure.VehicleNumberPlateIncorrect)
        }

        if (errors.isEmpty()) {
            return vehicleRepository.submitNewVehicle(params.vehicle)
        } else {
            return left(Failure.ProfileFailure.VehicleValidationErrors(errors))
        }
    }

}
