/*
 * Use case that fetches a vehicle by the id held in its params object and returns the repository's
 * Either result unchanged.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.repository.VehicleRepository

class GetVehiclePreviewDetails(private val vehicleRepository: VehicleRepository)
    : BaseUseCase<Vehicle, GetVehiclePreviewDetails.GetVehiclePreviewDetailsUseCaseCaseParams>() {

    override suspend fun execute(params: GetVehiclePreviewDetailsUseCaseCaseParams): Either<Failure, Vehicle> {
        return vehicleRepository.getVehicleDetails(params.id)
    }

    /**
     * Parameter holder for execute; id reaches the repository without any checks.
     */
    class GetVehiclePreviewDetailsUseCaseCaseParams(val id: String)
}
