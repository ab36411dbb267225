/*
 * Accepts a ride search result identified by role and id by delegating to the ride search
 * repository. For drivers it first loads the user's vehicles and returns the NoVehicles failure,
 * without accepting, when that list is empty.
 */
package com.elviren.basedomain.usecase.ridedetails

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.repository.VehicleRepository

class AcceptRideSearchResult(
    private val rideSearchRepository: RideSearchRepository,
    private val vehicleRepository: VehicleRepository
) : BaseUseCase<Success, AcceptRideSearchResult.AcceptRideResultParams>() {

    override suspend fun execute(params: AcceptRideResultParams): Either<Failure, Success> {
        // A driver can only accept a ride result when at least one vehicle is registered
        if (params.role == Role.Driver) {
            // The vehicle lookup is chained with flatMapSuspend, and the block chooses between the
            // NoVehicles failure and the repository's own acceptance result.
            return vehicleRepository.getAllUserVehicles().flatMapSuspend {
                if (it.isEmpty()) {
                    left(Failure.RideSearchFailure.NoVehicles)
                } else {
                    rideSearchRepository.acceptRideResult(params.role, params.id)
                }
            }
        }
        // Roles other than Driver skip the vehicle lookup entirely and accept directly.
        return rideSearchRepository.acceptRideResult(params.role, params.id)
    }

    /**
     * The same role and id pair is passed unchanged to acceptRideResult on both paths.
     */
    data class AcceptRideResultParams(val role: Role, val id: Int)
}
