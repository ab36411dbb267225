/*
 * Accepts a shared ride reached through an invite, for the given role and id, and returns an
 * Either of Failure or Success. It keeps the same driver rule as the direct accept flow.
 * Non-driver roles call acceptSharedRideFromInvite at once, while drivers have their vehicles
 * loaded first.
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

class AcceptSharedRideFromInvite(
    private val communityRepository: CommunityRepository,
    private val vehicleRepository: VehicleRepository
) : BaseUseCase<Success, AcceptSharedRideFromInvite.AcceptSharedRideFromInviteParams>() {

    override suspend fun execute(params: AcceptSharedRideFromInviteParams): Either<Failure, Success> {
        val result = if (params.role != Role.Driver)
            communityRepository.acceptSharedRideFromInvite(params.role, params.id)
        else {
            // Drivers can only accept a shared ride when they own at least one vehicle
            val vehicles = vehicleRepository.getAllUserVehicles()
            vehicles.flatMapSuspend {
                if (it.isEmpty())
                    // For a driver with zero vehicles the result is NoVehicles, and the invite is
                    // not accepted.
                    Failure.SharedRidesFailure.NoVehicles.left()
                else
                    communityRepository.acceptSharedRideFromInvite(params.role, params.id)
            }
        }

        return result
    }

    /**
     * Role decides whether the vehicle check runs; id is passed unchanged to the repository.
     */
    data class AcceptSharedRideFromInviteParams(val role: Role, val id: String)

}
