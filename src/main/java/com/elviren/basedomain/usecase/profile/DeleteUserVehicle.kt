/*
 * Deletes one of the user's vehicles by id, but only after fetching all of the user's vehicles
 * succeeds. A Failure from either step is returned as is; otherwise the result is Success.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMap
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.basedomain.right

class DeleteUserVehicle(private val vehicleRepository: VehicleRepository) : BaseUseCase<Success, DeleteUserVehicle.DeleteUserVehicleParams>() {


    override suspend fun execute(params: DeleteUserVehicleParams): Either<Failure, Success> {
        // flatMapSuspend lets the suspending delete run inside the chain. The fetched list is
        // never read, so the fetch matters only because its Failure skips the delete.
        return vehicleRepository.getAllUserVehicles().flatMapSuspend { // first we get all vehicles
            vehicleRepository.deleteUserVehicle(params.id).flatMap {
                right(Success) // ignoring the result and returning success.
            }
        }
    }

    data class DeleteUserVehicleParams(
        val id: String
    )
}
