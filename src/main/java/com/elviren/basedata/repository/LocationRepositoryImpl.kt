/*
 * Reads saved locations in three ways: straight from the locationDao cache, from the API, or by id
 * from the cache. The remote read also rewrites the cache, so later local reads see the merged
 * list.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.LocationDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.mapper.mapFromEntity
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.right

class LocationRepositoryImpl(
    private val apiService: TwoGoApiService,
    private val authDao: AuthDao,
    private val locationDao: LocationDao
) : LocationRepository {
    /**
     * The cached list is wrapped with right directly, without requestWithTry, so this path has no
     * failure branch of its own.
     */
    override suspend fun getSavedUserLocationsLocally() = locationDao.cachedLocations.right()

    /**
     * Merges personal and public locations in that order, skipping entries that fail to map. The
     * merged list is cached and also returned.
     */
    override suspend fun getUserLocationsRemotely() = requestWithTry {
        val userId = authDao.getCurrentAuthInfoOrThrowException().userId
        val personalLocations = apiService.getUserSavedLocations(userId).parseResponse().mapNotNull { it.mapFromEntity() }
        val publicLocations = apiService.getAllLocations().parseResponse().mapNotNull { it.mapFromEntity() }

        val cachedLocations = personalLocations + publicLocations
        locationDao.setLocations(cachedLocations)

        cachedLocations
    }

    override suspend fun getSavedUserLocation(locationId: String) = requestWithTry {
        // Looks up the id only in the cache; if no entry matches, the !! throws inside
        // requestWithTry.
        locationDao.findLocationById(locationId)!!
    }
}
