/*
 * Contract for address search, reverse geocoding and travel time through waypoints, plus a search
 * history and a picked location exposed as flows. Saving history and picking a location are plain
 * non-suspending calls whose results are read back through the matching flows.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Location

import kotlinx.coroutines.flow.Flow

interface GeoRepository {

    /**
     * User location and user id are nullable, so a search can be made with neither of them.
     */
    suspend fun searchForAddressNew(
        userLocation: Location?,
        userId: String?,
        query: String
    ): Either<Failure, List<InternetLocationSearchResult>>

    suspend fun resolveCoordinatesToAddress(location: Location): Either<Failure, List<AddressWithLocation>>
    suspend fun getTravelTime(
        from: Location,
        to: Location,
        waypoints: List<Location>
    ): Either<Failure, RouteInfo>
    fun getSearchHistoryResults(): Flow<List<AddressWithComment>>
    fun saveHistoryResults(addresses: List<AddressWithComment>)
    fun clear()
    fun pickLocation(address: AddressWithComment)
    fun getPickedSearchLocation(): Flow<AddressWithComment>
}
