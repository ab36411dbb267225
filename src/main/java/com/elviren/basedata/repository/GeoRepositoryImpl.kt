/*
 * Implements the geo repository by combining a remote API service for routing, reverse geocoding
 * and address search with two local DAOs for the locale and the search history. Route lookups use
 * a single-entry in-memory cache keyed by origin, destination and ordered waypoints, so repeating
 * the last request returns the stored RouteInfo without a network call. A replaying shared flow
 * holds the currently picked search location; null marks the cleared state and is hidden from
 * observers. Each network call runs inside requestWithTry, so callers receive an Either of Failure
 * or the result.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.LocalisationDao
import com.elviren.basedata.local.dao.SearchHistoryDao
import com.elviren.basedata.local.dao.toAddressWithComment
import com.elviren.basedata.local.dao.toSearchHistoryEntryLocal
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.toCoordinatesStringParameter
import com.elviren.basedata.remote.model.toAddressWithLocation
import com.elviren.basedata.remote.model.toSearchResultNew
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.InternetLocationSearchResult
import com.elviren.basedomain.repository.RouteInfo

import java.time.Duration

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

@Suppress("FINITE_BOUNDS_VIOLATION_IN_JAVA")
class GeoRepositoryImpl(
    private val apiService: TwoGoApiService,
    private val localisationDao: LocalisationDao,
    private val searchHistoryDao: SearchHistoryDao,
) : GeoRepository {

    // in memory
    private var lastTravelTimeOriginCache: Location? = null
    private var lastTravelTimeDestinationCache: Location? = null
    private var lastTravelTimeWaypoints: List<Location> = listOf()
    private var lastRouteInfo: RouteInfo? = null

    /**
     * Each list emitted by the DAO is converted element by element into domain AddressWithComment
     * values for every collector.
     */
    private val searchHistoryResults: Flow<List<AddressWithComment>> =
        searchHistoryDao.searchResultsFlow.map { list ->
            list.map {
                it.toAddressWithComment()
            }
        }

    /**
     * Only the latest pick is replayed to new collectors. The initial null seeds the replay cache,
     * so the flow starts in the cleared state.
     */
    private val _pickedSearchLocation = MutableSharedFlow<AddressWithComment?>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        tryEmit(null)
    }

    override fun getSearchHistoryResults(): Flow<List<AddressWithComment>> = searchHistoryResults

    /**
     * Because null is filtered out, a collector that subscribes after clear() receives nothing
     * until pickLocation is called again.
     */
    override fun getPickedSearchLocation(): Flow<AddressWithComment> =
        _pickedSearchLocation.filterNotNull()

    override fun clear() {
        // tryEmit never fails with DROP_OLDEST, so this stays a non-suspending call and keeps call order.
        _pickedSearchLocation.tryEmit(null)
    }

    override fun pickLocation(address: AddressWithComment) {
        // Replaces the replayed value, so late collectors see only the most recent pick.
        _pickedSearchLocation.tryEmit(address)
    }

    override suspend fun getTravelTime(
        from: Location,
        to: Location,
        waypoints: List<Location>
    ): Either<Failure, RouteInfo> {
        return requestWithTry {
            // Waypoints match when the sizes are equal and the lists are equal element by
            // element, in the same order.
            if (from == lastTravelTimeOriginCache &&
                to == lastTravelTimeDestinationCache &&
                lastTravelTimeWaypoints == waypoints &&
                waypoints.size == lastTravelTimeWaypoints.size &&
                lastRouteInfo != null
            ) {
                return@requestWithTry lastRouteInfo!!
            } else {
                // The cache keys are stored and lastRouteInfo is reset before the request. If the
                // request throws, lastRouteInfo stays null, so the next call with the same
                // arguments misses the cache and retries the network call.
                lastTravelTimeOriginCache = from
                lastTravelTimeDestinationCache = to
                lastTravelTimeWaypoints = waypoints
                lastRouteInfo = null
                val routeInfo = apiService.getRouteInfo(
                    lang = currentLanguage,
                    transportMode = "car",
                    origin = from.toCoordinatesStringParameter(),
                    destination = to.toCoordinatesStringParameter(),
                    via = waypoints.map { it.toCoordinatesStringParameter() }.toTypedArray()
                )
                // The travel time is the sum of the section durations of the first route only. For
                // example, sections of 120 and 300 seconds give 420 seconds (7 minutes). If there
                // are no routes or sections, the result is a zero duration.
                var seconds = 0L
                routeInfo.routes.firstOrNull()?.sections?.forEach {
                    seconds += it.summary.duration
                }

                val duration = Duration.ofSeconds(seconds)

                // Saved as the cached answer for the current origin, destination and waypoints.
                RouteInfo(duration).also { lastRouteInfo = it }
            }
        }
    }

    override suspend fun resolveCoordinatesToAddress(location: Location): Either<Failure, List<AddressWithLocation>> {
        return requestWithTry {
            apiService.resolveCoordinatesToAddress(
                currentLanguage,
                location.toCoordinatesStringParameter()
            ).toAddressWithLocation()
        }
    }

    override suspend fun searchForAddressNew(
        userLocation: Location?,
        userId: String?,
        query: String
    ): Either<Failure, List<InternetLocationSearchResult>> = requestWithTry {
        // A null userLocation is passed on as a null coordinate parameter. Each parsed item is
        // converted into a search result.
        return@requestWithTry apiService.searchForAddress(
            userLocation?.toCoordinatesStringParameter(),
            userId,
            query
        )
            .parseResponse()
            .map {
                it.toSearchResultNew()
            }
    }


    override fun saveHistoryResults(addresses: List<AddressWithComment>) {
        // The whole list is converted and handed to the DAO in a single call.
        searchHistoryDao.saveSearchHistoryList(
            addresses.map {
                it.toSearchHistoryEntryLocal()
            }
        )
    }

    /**
     * Read on every access, so a locale change applies to the next request.
     */
    private val currentLanguage: String
        get() = localisationDao.currentLocale.language
}
