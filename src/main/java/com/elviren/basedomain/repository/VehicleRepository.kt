/*
 * Declares suspend operations for listing, reading, adding, changing and deleting a user's
 * vehicles and a vehicle image, each returning Either with a Failure on the left.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.model.core.Vehicle

interface VehicleRepository {

    suspend fun getAllUserVehicles(): Either<Failure, List<UserVehicle>>

    suspend fun getVehicleDetails(id: String): Either<Failure, Vehicle>

    suspend fun deleteUserVehicle(id: String): Either<Failure, Unit>

    /**
     * Both change and submit take a UserVehicle and hand one back on success.
     */
    suspend fun changeVehicle(userVehicle: UserVehicle): Either<Failure, UserVehicle>

    suspend fun submitNewVehicle(userVehicle: UserVehicle): Either<Failure, UserVehicle>

    suspend fun deleteVehicleImage(id: String) : Either<Failure, Unit>
}
