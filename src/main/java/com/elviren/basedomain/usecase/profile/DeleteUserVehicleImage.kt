/*
 * Removes the image of one vehicle, chosen by id, through the vehicle repository and returns the
 * repository's Either unchanged.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.VehicleRepository

class DeleteUserVehicleImage(private val vehicleRepository: VehicleRepository) : BaseUseCase<Unit, DeleteUserVehicleImage.DeleteUserVehicleImage>() {

    /**
     * Inside the outer class, the name DeleteUserVehicleImage refers to this nested params holder,
     * as in execute's parameter type.
     */
    class DeleteUserVehicleImage(
        val vehicleId: String,
    )

    override suspend fun execute(params: DeleteUserVehicleImage): Either<Failure, Unit> {
        return vehicleRepository.deleteVehicleImage(id = params.vehicleId)
    }
}
