/*
 * Keeps ride-search criteria (start, end, date-time and departure flag) in memory and hands the
 * saved address history and the intro-graphic flag to the search DAO. searchForRides calls the
 * API, numbers each result by its position in the response, stores that list and maps it to domain
 * results. acceptRideResult then looks up one of those stored results by its number and creates a
 * ride intent from it, so a search must come first. After the create call, cached rides are
 * refreshed on an IO coroutine.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.RideCache
import com.elviren.basedata.local.dao.RideSearchDao
import com.elviren.basedata.local.dao.refreshCore
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.RideSearchResultRemote
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.remote.model.toGamificationForeignPerson
import com.elviren.basedata.remote.model.toPerson
import com.elviren.basedata.remote.model.toRideIntentRequest
import com.elviren.basedata.remote.model.toRole
import com.elviren.basedata.remote.model.toStreetAddress
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.failure.Failure.ItemNotFound
import com.elviren.basedomain.left
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.alternatives.soughtRoleToWantedRole
import com.elviren.basedomain.usecase.ridesearch.PersonDetails
import com.elviren.basedomain.usecase.ridesearch.RideSearchResult
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RideSearchRepositoryImpl(
    private val rideSearchDao: RideSearchDao,
    private val apiService: TwoGoApiService,
    private val rideDao: RideCache,
    private val authDao: AuthDao,
) : RideSearchRepository {

    /**
     * Criteria kept only in memory; null means unset, and the matching getter then returns
     * left(ItemNotFound) until the setter runs again.
     */
    private var dateTime: LocalDateTime? = null
    private var start: AddressWithLocation? = null
    private var end: AddressWithLocation? = null

    private var isDeparture: Boolean? = null

    /**
     * The position number becomes the result id that acceptRideResult matches later. The wanted
     * role in the details comes from the sought role through soughtRoleToWantedRole, and a missing
     * electric-car flag counts as false.
     */
    private fun toRideSearchResult(it: Pair<Int, RideSearchResultRemote>): RideSearchResult {
        val (id, remote) = it
        val intent = remote.intent
        val origin = AddressWithLocation(
            intent.origin.address.toStreetAddress(),
            intent.origin.location.toDomainModel()
        )
        val destination = AddressWithLocation(
            intent.destination.address.toStreetAddress(),
            intent.destination.location.toDomainModel()
        )
        val originTime = intent.origin.dateTime.toLocalDateTime()
        val destinationTime = intent.destination.dateTime.toLocalDateTime()
        val details = PersonDetails(
            remote.info.user.toPerson(),
            remote.info.user.gamification?.toGamificationForeignPerson(),
            remote.info.isElectricCar ?: false,
            remote.info.user.company.logo2URL ?: "",
            intent.role.toRole().soughtRoleToWantedRole()
        )
        return RideSearchResult(
            id,
            intent.role.toRole(),
            origin,
            originTime,
            destination,
            destinationTime,
            remote.info.originDeviationMeters,
            remote.info.destinationDeviationMeters,
            details
        )
    }

    override fun getStart() =
        start.let { first -> if (first == null) left(ItemNotFound) else right(first) }

    override fun getEnd() = end.let { first -> if (first == null) left(ItemNotFound) else right(first) }

    override fun setStart(streetAddress: AddressWithLocation) = streetAddress.also { start = it }

    override fun setEnd(streetAddress: AddressWithLocation) = streetAddress.also { end = it }

    /**
     * Each stored entry becomes a from/to pair of domain addresses, in the order the DAO returns
     * them.
     */
    override fun getHistory() = rideSearchDao.getSearchHistory().map {
        it.from.toDomain() to it.to.toDomain()
    }

    override fun setHistory(newHistory: List<Pair<AddressWithLocation, AddressWithLocation>>) =
        newHistory.also { newValue ->
            newValue.map {
                // Every pair is converted to local form and the whole list is saved in one call;
                // the method returns the list it was given.
                RideSearchDao.SearchHistoryEntryLocal(it.first.toLocal(), it.second.toLocal())
            }.also {
                rideSearchDao.saveSearchHistoryList(it)
            }
        }

    override fun clearStart() {
        start = null
    }

    override fun clearEnd() {
        end = null
    }

    override fun getDateTime() =
        dateTime.let { if (it == null) left(ItemNotFound) else right(it) }

    override fun setDateTime(dateTime: LocalDateTime) = dateTime.also { this.dateTime = it }

    override fun clearDateTime() {
        dateTime = null
    }

    override fun getIsDeparture() = isDeparture.let { if (it == null) left(ItemNotFound) else right(it) }

    override fun clearIsDeparture() {
        isDeparture = null
    }

    override fun setIsDeparture(isDeparture: Boolean) = isDeparture.also {
        this.isDeparture = it
    }

    override fun hasIntroGraphicBeenShown() = rideSearchDao.getIntroGraphicIsShown()

    override fun setIntroGraphicShown(hasBeenShown: Boolean) = hasBeenShown.also {
        rideSearchDao.setIntroGraphicShown(hasBeenShown)
    }

    /**
     * Scope on the IO dispatcher for the background refresh; nothing here cancels it, so launched
     * work can outlive the caller.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    // Results of the last search, keyed by their position in the response
    private var rideSearchResultHistory: List<Pair<Int, RideSearchResultRemote>> = emptyList()

    /**
     * The domain results are rebuilt from the last stored search on each call; before any search
     * this is empty.
     */
    override fun getSearchResultHistory() = rideSearchResultHistory.map {
        toRideSearchResult(it)
    }

    @Suppress(
        "UNCHECKED_CAST"
    ) override suspend fun acceptRideResult(role: Role, id: Int) = requestWithTry {

        // first throws if no stored result has this id, for example after a newer search replaced
        // the list, and the throw passes to requestWithTry.
        rideSearchResultHistory.first { it.first == id }.second
            .intent.also { ride ->
                apiService.createRideIntent(ride.toRideIntentRequest()).also { rideId ->
                    // Refresh the cached rides in the background
                    coroutineScope.launch {
                        // runCatching absorbs any refresh failure, including missing auth info, so
                        // it cannot change the result of acceptRideResult.
                        runCatching {
                            rideDao.refreshCore(apiService, (authDao).getCurrentAuthInfoOrThrowException().userId)
                        }
                    }
                }
            }

        // Returned as soon as the create call finishes, without waiting for the launched refresh.
        Success
    }

    @Suppress(
        "UNCHECKED_CAST"
    ) override suspend fun searchForRides(
        from: String,
        to: String,
        time: LocalDateTime,
    ) = requestWithTry {
        // The date joins the ISO date and ISO time with T. For example, 8:30 gives a time part of
        // 08:30:00, with a fraction only when nanoseconds are nonzero. departureDate is always
        // sent as true.
        apiService.searchForRide(
            date = "${time.format(DateTimeFormatter.ISO_LOCAL_DATE)}T${time.format(DateTimeFormatter.ISO_LOCAL_TIME)}",
            from = from,
            to = to,
            departureDate = true,
            includeBasic = true
        ).parseResponse().mapIndexed { index, rideSearchResultRemote ->
            index to rideSearchResultRemote
        }.also {
            // The stored list is replaced before mapping, so ids from an earlier search no longer
            // resolve in acceptRideResult.
            rideSearchResultHistory = it
        }.map {
            toRideSearchResult(it)
        }
    }

}
