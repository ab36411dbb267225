/*
 * Hands back the vehicle repository's result unchanged, so both the Failure and the vehicle list
 * come straight from getAllUserVehicles.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.repository.VehicleRepository

class GetAllUserVehicles(private val vehicleRepository: VehicleRepository) :BaseUseCase<List<UserVehicle>, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, List<UserVehicle>> {
       return vehicleRepository.getAllUserVehicles()
    }
}
