/*
 * Validates an edited vehicle and saves it through the vehicle repository only if every check
 * passes. Otherwise it returns all collected failures together as one left value.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.repository.VehicleRepository

class ModifyUserVehicle(private val vehicleRepository: VehicleRepository) : BaseUseCase<UserVehicle, ModifyUserVehicle.ModifyUserVehicleParams>() {
    override suspend fun execute(params: ModifyUserVehicleParams): Either<Failure, UserVehicle> {
        val userVehicle = params.userVehicle
        val vehicle = userVehicle.vehicle
        // The checks are independent, so an empty description and an empty plate produce two
        // failures in the list.
        return mutableListOf<Failure>().run {
            if (vehicle.description.isEmpty()) {
                add(Failure.ProfileFailure.MakeModelEmpty)
            }
            if (vehicle.licensePlate.isEmpty()) {
                add(Failure.ProfileFailure.VehicleNumberPlateEmpty)
            }
            // The copy changes only the image, so this compares the plate's own length: 15
            // characters pass and 16 fail.
            if (vehicle.copy(image = if (vehicle.image.startsWith("http")) "" else vehicle.image).licensePlate.length > 15) {
                add(Failure.ProfileFailure.VehicleNumberPlateIncorrect)
            }

            // The return leaves execute directly and hands back the repository's result unchanged.
            if (this.isEmpty()) {
                return vehicleRepository.changeVehicle(userVehicle)
            }
            Failure.ProfileFailure.VehicleValidationErrors(this).left()
        }
    }

    class ModifyUserVehicleParams(val userVehicle: UserVehicle)
}
