/*
 * Holds the location currently being edited in a replaying shared flow and writes saved-location
 * changes to the remote API. Create, edit and delete each run their API call inside requestWithTry
 * and then call recacheLocations, which fetches the user's personal and the public lists again and
 * stores both in locationDao. The edited-location flow is separate from these network calls:
 * setCurrentLocationForEditing and resetLocationBeingEdited only replace the value that collectors
 * of getCurrentlyEditedLocation see.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.LocationDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.mapper.mapFromEntity
import com.elviren.basedata.remote.mapper.mapToEditPOIEntity
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.repository.LocationModificationRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LocationModificationRepositoryImpl(
    private val apiService: TwoGoApiService,
    private val authDao: AuthDao,
    private val locationDao: LocationDao
) : LocationModificationRepository {
    /**
     * replay = 1 with no extra buffer and DROP_OLDEST means tryEmit never suspends and always
     * swaps out the single replayed value, so a new collector gets only the latest pick; seeding
     * null makes collectors start with no location being edited.
     */
    private val _pickedLocation = MutableSharedFlow<AddressWithLocation?>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    ).apply { tryEmit(null) }

    override fun getCurrentlyEditedLocation(): Flow<AddressWithLocation?> = _pickedLocation.asSharedFlow()

    init {
        resetLocationBeingEdited()
    }

    /**
     * The cache is refreshed only after deleteSavedLocation returns; if that call throws,
     * recacheLocations is not reached.
     */
    override suspend fun deleteLocation(id: String) = requestWithTry {
        apiService.deleteSavedLocation(id)

        recacheLocations()
    }

    override suspend fun createSavedLocation(savedLocation: SavedLocation): Either<Failure, Unit> {
        return requestWithTry {
            // The domain location is mapped to the API entity together with the userId of the
            // current auth info.
            val mappedPOIEntity = savedLocation.mapToEditPOIEntity(authDao.getCurrentAuthInfoOrThrowException().userId)
            apiService.createSavedLocation(
                mappedPOIEntity
            )

            recacheLocations()
        }
    }

    override fun setCurrentLocationForEditing(savedLocation: AddressWithLocation) {
        _pickedLocation.tryEmit(savedLocation)
    }

    override fun resetLocationBeingEdited() {
        _pickedLocation.tryEmit(null)
    }

    override suspend fun editSavedLocation(savedLocation: SavedLocation): Either<Failure, Unit> {
        return requestWithTry {
            val mappedPOIEntity = savedLocation.mapToEditPOIEntity(authDao.getCurrentAuthInfoOrThrowException().userId)
            apiService.editSavedLocation(
                mappedPOIEntity
            )

            recacheLocations()
        }
    }

    /**
     * Builds the cache with personal locations first and public ones after. Entries whose
     * mapFromEntity gives null are dropped, so the cache can be shorter than the two responses
     * combined.
     */
    private suspend fun recacheLocations() {
        authDao.getCurrentAuthInfoOrThrowException()
        val userId = authDao.getCurrentAuthInfoOrThrowException().userId
        val personalLocations = apiService.getUserSavedLocations(userId).parseResponse().mapNotNull { it.mapFromEntity() }
        val publicLocations = apiService.getAllLocations().parseResponse().mapNotNull { it.mapFromEntity() }

        locationDao.setLocations(personalLocations + publicLocations)
    }

}
