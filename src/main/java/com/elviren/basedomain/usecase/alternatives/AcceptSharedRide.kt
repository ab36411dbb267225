/*
 * Accepts a shared ride for the given role and ride id and returns an Either of Failure or
 * Success. Non-driver roles go straight to the community repository. Drivers first load their
 * vehicles and get NoVehicles instead of an acceptance when that list is empty.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.repository.VehicleRepository

class AcceptSharedRide(
    private val communityRepository: CommunityRepository,
    private val vehicleRepository: VehicleRepository
) : BaseUseCase<Success, AcceptSharedRide.AcceptSharedRideParams>() {

    override suspend fun execute(params: AcceptSharedRideParams): Either<Failure, Success> {
        // Only Role.Driver goes through the vehicle check, so every other role skips the vehicle
        // lookup entirely.
        val result = if (params.role != Role.Driver)
            communityRepository.acceptSharedRide(params.role, params.id)
        else {
            // Drivers can only accept a shared ride when they own at least one vehicle
            val vehicles = vehicleRepository.getAllUserVehicles()
            vehicles.flatMapSuspend {
                if (it.isEmpty())
                    // An empty list short-circuits with NoVehicles, so acceptSharedRide is never
                    // called for that driver.
                    Failure.SharedRidesFailure.NoVehicles.left()
                else
                    communityRepository.acceptSharedRide(params.role, params.id)
            }
        }

        return result
    }

    data class AcceptSharedRideParams(val role: Role, val id: String)

}
