/*
 * Serves the current user's vehicles through one cached list held by the vehicle DAO. The list is
 * filled from the remote API on the first read, and after every successful create, edit or delete
 * it is cleared so the next read fetches it again. Each public method runs its body inside
 * requestWithTry and returns an Either of Failure or the result. Methods that need the user id
 * read the current auth info first.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.VehicleDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.remote.model.toVehicleRemoteRequest
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.remote.model.toVehicleDomainModel
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.UserVehicle
import com.elviren.basedomain.model.core.Vehicle
import com.elviren.basedomain.repository.VehicleRepository
import com.elviren.util.replace

class VehicleRepositoryImpl(
        private val twoGoApiService: TwoGoApiService,
        private val authDao: AuthDao,
        private val vehicleDao: VehicleDao,
        private val base64ImageEncoder: Base64ImageEncoder
): VehicleRepository {

    override suspend fun getAllUserVehicles(): Either<Failure, List<UserVehicle>> = requestWithTry {
        val currentAuthInfo = authDao.getCurrentAuthInfoOrThrowException()

        // An empty cache counts as not loaded, so a user with no vehicles sends a remote fetch on
        // every call.
        var vehicles = vehicleDao.cachedVehicles
        if (vehicles.isEmpty()) {
            vehicles = twoGoApiService.getAllVehiclesForUser(currentAuthInfo.userId).parseResponse()
            vehicleDao.cachedVehicles = vehicles
        }

        vehicles.map { it.toDomainModel() }
    }


    override suspend fun submitNewVehicle(userVehicle: UserVehicle): Either<Failure, UserVehicle> = requestWithTry {
        val currentAuthInfo = authDao.getCurrentAuthInfoOrThrowException()

        var imageBase64: String? = null
        // Only a non-empty image path that does not start with "http" is base64-encoded; a remote
        // URL or an empty value sends a null image in the request.
        if (!userVehicle.vehicle.image.startsWith("http") && userVehicle.vehicle.image.isNotEmpty()) {
            imageBase64 = base64ImageEncoder.encodeImageBase64(userVehicle.vehicle.image)
        }
        val request = userVehicle.toVehicleRemoteRequest(imageBase64)

        val response =
            twoGoApiService.createVehicleForUser(request, currentAuthInfo.userId)
                .parseResponse()

        // This runs only after parseResponse has returned, so the next getAllUserVehicles reloads
        // a list that includes the new vehicle.
        clearCache()

        response.toDomainModel()
    }

    override suspend fun changeVehicle(userVehicle: UserVehicle): Either<Failure, UserVehicle> = requestWithTry {
        val currentAuthInfo = authDao.getCurrentAuthInfoOrThrowException()

        var imageBase64: String? = null
        if (!userVehicle.vehicle.image.startsWith("http") && userVehicle.vehicle.image.isNotEmpty()) {
            imageBase64 = base64ImageEncoder.encodeImageBase64(userVehicle.vehicle.image)
        }
        val request = userVehicle.toVehicleRemoteRequest(imageBase64)

        val response =
            twoGoApiService.editVehicleForUser(request, currentAuthInfo.userId).parseResponse()

        clearCache()

        response.toDomainModel()
    }

    override suspend fun deleteUserVehicle(id: String): Either<Failure, Unit> = requestWithTry {
        // No auth info is read here; the id goes straight to the API.
        twoGoApiService.deleteVehicle(id).parseResponse()

        clearCache()
    }

    private fun clearCache() {
        vehicleDao.clear()
    }

    override suspend fun deleteVehicleImage(id: String): Either<Failure, Unit> = requestWithTry {
        twoGoApiService.deleteVehicleImage(id).parseResponse()

        // The cache is patched rather than cleared, blanking only this vehicle's imagesByUuid; it is
        // left untouched when the vehicle is not cached.
        val vehicleResponse = vehicleDao.findVehicleById(id)
        if (vehicleResponse != null) {
            // The cached entry is swapped for a copy with imageURL set to "".
            vehicleDao.cachedVehicles = vehicleDao.cachedVehicles.replace(vehicleResponse, vehicleResponse.copy(imageURL = "")).toMutableList()
        }
        // Unit is the last expression so the block yields Unit rather than the value of the if.
        Unit
    }

    override suspend fun getVehicleDetails(id: String): Either<Failure, Vehicle> = requestWithTry {
        // A cached entry wins, and only a miss asks the API; the fetched vehicle is not added to
        // the cache.
        val vehicleResponse = vehicleDao.findVehicleById(id)
            ?: twoGoApiService.getVehicleDetails(id).parseResponse()

        vehicleResponse.toVehicleDomainModel()
    }
}
