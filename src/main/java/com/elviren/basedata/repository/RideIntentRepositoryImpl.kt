/*
 * Connects the ride cache, the auth and user stores and the remote API to the domain ride-intent
 * repository. Read methods map the cache's flows or single lookups into domain models. Single-item
 * lookups fall back to the API when the cache has no entry. Write methods build create or update
 * requests from a RideWizard and send them inside requestWithTry, then refresh the cache: a full
 * refresh after creation, a core refresh after a leg update. For recurring rides, every leg's
 * dates are first moved forward to the first selected weekday, so the first occurrence falls on a
 * day the series covers.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.LocalisationDao
import com.elviren.basedata.local.dao.RideCache
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.refreshAll
import com.elviren.basedata.local.dao.refreshCore
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.mapper.mapToRideIntent
import com.elviren.basedata.remote.mapper.toMatchedRideData
import com.elviren.basedata.remote.mapper.toRecurringIntent
import com.elviren.basedata.remote.model.toSharedRideDomain
import com.elviren.basedata.remote.model.CarEntity
import com.elviren.basedata.remote.model.CarType
import com.elviren.basedata.remote.model.CreateRideIntentRemoteRequest
import com.elviren.basedata.remote.model.CreateStartEndPointRemote
import com.elviren.basedata.remote.model.LegRemote
import com.elviren.basedata.remote.model.LocationRemote
import com.elviren.basedata.remote.model.RecurrenceRemoteRequest
import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedata.remote.model.ScheduleRemote
import com.elviren.basedata.remote.model.UpdateRideIntentRemoteRequest
import com.elviren.basedata.remote.model.UpdateStartEndPointRemote
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.remote.model.fromDomainModel
import com.elviren.basedata.remote.model.toEntity
import com.elviren.basedata.remote.model.toRole
import com.elviren.basedata.remote.model.toStreetAddress
import com.elviren.basedata.remote.model.toWaypointRemote
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.map
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.core.streetPostCodeCity
import com.elviren.basedomain.model.ridewizard.MatchedRideData
import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.repository.RatingForMatch
import com.elviren.basedomain.repository.RecurringIntent
import com.elviren.basedomain.repository.RideCreationResult
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.alternatives.SharedRide
import com.elviren.basedomain.usecase.alternatives.soughtRoleToWantedRole
import com.elviren.basedomain.usecase.ridewizard.ReturnTripState
import com.elviren.basedomain.usecase.ridewizard.RideShareData
import com.elviren.basedomain.usecase.ridewizard.RideType
import com.elviren.basedomain.usecase.ridewizard.RideWizard
import com.elviren.basedomain.usecase.ridewizard.VehicleChoice
import com.elviren.basedomain.usecase.ridewizard.buildShareAddress
import com.elviren.basedomain.usecase.ridewizard.toDayOfTheWeek
import com.elviren.util.CustomDateTimeFormatters
import java.time.LocalDateTime
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList

/**
 * Only the exact empty string becomes null; blank text such as " " is kept as it is.
 */
internal fun String.nullWhenEmpty(): String? = this.takeUnless { it == "" }

/**
 * Every write path first reads the current user id from authDao, and every path that reaches the
 * API or the cache's refresh helpers is wrapped in requestWithTry.
 */
class RideIntentRepositoryImpl(
    internal val rideDao: RideCache,
    internal val authDao: AuthDao,
    internal val userDao: UserDao,
    internal val localisationDao: LocalisationDao,
    internal val apiService: TwoGoApiService,
    internal val dateTimeFormatters: CustomDateTimeFormatters,
) : RideIntentRepository {
    /**
     * The outer map transforms each cache emission; the inner Either map converts only the list
     * carried inside it, one shared ride per cached remote.
     */
    override fun getSharedRidesFlow(): Flow<Either<Failure, List<SharedRide>>> =
            rideDao.sharedRides.map { sharedRides ->
                sharedRides.map { remotes -> remotes.map { it.toSharedRideDomain() } }
            }

    /**
     * Each emission's cached intents are converted one by one with mapToRideIntent.
     */
    override fun getIntentsFlow(): Flow<Either<Failure, List<OneWayRideIntent>>> =
            rideDao.intents.map { intents ->
                intents.map { remotes -> remotes.map { it.mapToRideIntent() } }
            }

    /**
     * The locale and getUserOrThrowException() are read again for every mapped match on each emission,
     * not once per flow.
     */
    override fun getMatchesFlow(): Flow<Either<Failure, List<MatchedRideData>>> =
            rideDao.matches.map { matches ->
                matches.map { remotes ->
                    remotes.map { it.toMatchedRideData(localisationDao.currentLocale, userDao.getUserOrThrowException()) }
                }
            }

    /**
     * Takes one snapshot of the last-created list, removes the entry whose intentId equals rideId
     * and writes the shortened list back. If no entry has that id, it returns ItemNotFound and
     * nothing is saved.
     */
    override suspend fun removeLastCreatedRide(
        rideId: String,
    ): Either<Failure, Success> {
        // first() reads only the current emission rather than subscribing, so later changes to the
        // list are not seen here.
        val lastIntents = rideDao.getLastCreatedRides().first()
        // find stops at the first entry with the id, so with duplicate ids only one entry is
        // removed per call.
        val matchedIntent =
            lastIntents.find { rideIntent -> rideIntent.intentId == rideId } ?: return Failure.ItemNotFound.left()
        // The list is copied into a mutable one before removal, so the snapshot read from the flow
        // is not modified.
        val newLastIntents = lastIntents.toMutableList()
        newLastIntents.remove(matchedIntent)
        rideDao.saveLastCreatedRides(newLastIntents)
        return Success.right()
    }

    /**
     * The formatters are passed in because recurrence schedules are parsed and formatted during
     * the mapping.
     */
    override fun getRecurrencesFlow(): Flow<Either<Failure, List<RecurringIntent>>> =
            rideDao.recurrences.map { recurrences ->
                recurrences.map { remotes -> remotes.map { it.toRecurringIntent(dateTimeFormatters) } }
            }

    /**
     * Unlike the other flows, the whole cached list goes to RatingsForMatchMapper in a single call
     * instead of element by element.
     */
    override fun getRatingsFlow(): Flow<Either<Failure, List<RatingForMatch>>> =
            rideDao.ratings.map { ratings ->
                ratings.map { remotes -> RatingsForMatchMapper(remotes) }
            }

    /**
     * This flow carries plain lists with no Either, so its consumers get no failure case.
     */
    override fun getLastCreatedRidesFlow(): Flow<List<OneWayRideIntent>> =
            rideDao.getLastCreatedRides().map { rides ->
                rides.map { it.mapToRideIntent() }
            }

    /**
     * refresh returns Unit, so the Either produced by requestWithTry is not passed on to the
     * caller.
     */
    override suspend fun refresh() {
        requestWithTry {
            val currentUserId = (authDao).getCurrentAuthInfoOrThrowException().userId
            // The community id from userDao is passed along with the user id, so the full refresh
            // covers community data as well as the user's own rides.
            rideDao.refreshAll(apiService, currentUserId, userDao.myFollowingCommunityId())
        }
    }

    /**
     * The refresh is launched inside coroutineScope, and coroutineScope does not return until all
     * its children finish. So createIntent resumes only after the launched refreshAll has
     * completed, and a failure in that child is rethrown from coroutineScope.
     */
    override suspend fun createIntent(rideWizard: RideWizard): Either<Failure, RideCreationResult> {
        return coroutineScope {
            requestWithTry {
                val currentUserId = (authDao).getCurrentAuthInfoOrThrowException().userId
                // The request carries no intentId here, because createRideIntentRemoteRequest
                // defaults it to null for a new ride.
                val request = createRideIntentRemoteRequest(rideWizard, currentUserId)
                // A series is answered with its recurrence templates, which carry no intent id and are not shared.
                val createdIntents = if (rideWizard.outwardsRideType is RideType.Recurrence) {
                    // The response is still passed through parseResponse, but its result is
                    // replaced by an empty list. The last-created list is therefore saved empty,
                    // and rideShareData returns NoShareData for a series.
                    apiService.createRideIntentRecurrence(request).parseResponse().let { emptyList<RideIntentRemoteResponse>() }
                } else {
                    (apiService.createRideIntent(request)).parseResponse()
                }
                // The created intents are stored before the refresh is launched, so the
                // last-created flow is updated without waiting for the API refresh.
                rideDao.saveLastCreatedRides(createdIntents)
                // The cache refresh runs as a child of the surrounding scope
                this@coroutineScope.launch {
                    // Runs alongside the building of the share data below; the surrounding
                    // coroutineScope still waits for it before returning.
                    rideDao.refreshAll(apiService, currentUserId, userDao.myFollowingCommunityId())
                }
                // One created intent gives single-ride share data, two give round-trip share data
                // and none gives NoShareData.
                RideCreationResult(rideShareData(createdIntents))
            }
        }
    }

    /**
     * Builds the create request, with the outward leg always present and the return leg only when
     * the return trip is enabled. A null role makes carType throw IllegalStateException("Invalid
     * role") before the role mapping below is reached.
     */
    internal fun createRideIntentRemoteRequest(
        rideWizard: RideWizard,
        currentUserId: String,
        intentId: String? = null,
    ): CreateRideIntentRemoteRequest {
        // One car description is built once and reused for both legs.
        val carRemote = carType(rideWizard.role, rideWizard.vehicleChoice, rideWizard.freeSeats)

        // Missing departure or arrival times fall back to now inside legRemote, and the leg is
        // then shifted onto a selected weekday when the outward ride type is a recurrence.
        val outwardsLeg =
            legRemote(
                departure = rideWizard.outwardsRideType?.departure,
                arrival = rideWizard.outwardsRideType?.arrival,
                rideD = rideWizard.outwardsTripStartComment,
                startPoint = rideWizard.outwardsStartPoint,
                endPoint = rideWizard.outwardsEndPoint,
                stopovers = rideWizard.outwardsStopovers,
                carType = carRemote,
            ).nudgeTimeForRecurrence(rideWizard.outwardsRideType)

        // The return leg uses its own ride type for nudging, but the recurrence schedule sent in
        // recurringIntent below is taken only from the outward ride type.
        val backLeg =
            when (rideWizard.returnTripState) {
                ReturnTripState.Disabled -> null
                ReturnTripState.Enabled ->
                    legRemote(
                        departure = rideWizard.returnRideType?.departure,
                        arrival = rideWizard.returnRideType?.arrival,
                        rideD = rideWizard.returnTripStartComment,
                        startPoint = rideWizard.returnStartPoint,
                        endPoint = rideWizard.returnEndPoint,
                        stopovers = rideWizard.returnStopovers,
                        carType = carRemote,
                    ).nudgeTimeForRecurrence(rideWizard.returnRideType)
            }

        return CreateRideIntentRemoteRequest(
            role =
                when (rideWizard.role) {
                    Role.Driver -> "driver"
                    Role.Passenger -> "passenger"
                    Role.DriverOrPassenger -> "driver_or_passenger"
                    null -> throw IllegalStateException("Unknown role ${rideWizard.role}")
                },
            autoConfirm =
                when (rideWizard.role) {
                    // Passenger and either-role intents are always auto-confirmed; only a driver's
                    // choice follows isAutoMatching.
                    Role.Passenger, Role.DriverOrPassenger, null -> true
                    Role.Driver -> rideWizard.isAutoMatching
                },
            businessTrip = rideWizard.isBusinessTrip,
            exclusivelyTravelWith = null,
            maxDetourMinutes = rideWizard.detour,
            onlyFemaleAccepted = rideWizard.isLadiesOnly,
            outward = outwardsLeg,
            returnTrip = backLeg,
            userId = currentUserId,
            intentId = intentId,
            recurringIntent = recurrence(rideWizard.outwardsRideType),
            recurringIntentId = null,
            claimsPayment = rideWizard.isCostSharing,
            offersPayment = rideWizard.isCostSharing,
        )
    }

    /**
     * Builds an update for a single leg. The id goes into intentId for a Single ride and into
     * recurringIntentId for a Recurrence, and is never in both. An empty comment is sent as null.
     * The arrival is force-unwrapped, so a ride type without an arrival throws
     * NullPointerException. The finished request is nudged onto a selected weekday for a series.
     */
    private fun createRideIntentUpdateRemoteRequest(
        rideD: String?,
        rideType: RideType,
        startPoint: AddressWithLocation,
        endPoint: AddressWithLocation,
        stopovers: List<AddressWithLocation>,
        vehicleChoice: VehicleChoice,
        freeSeats: Int,
        role: Role?,
        intentId: String? = null,
        isBusinessTrip: Boolean,
        detour: Int,
        isLadiesOnly: Boolean,
        currentUserId: String,
        isCostSharing: Boolean,
        isAutoAccept: Boolean,
    ): UpdateRideIntentRemoteRequest {
        // Throws IllegalStateException for a null role, and returns null for a passenger, who then
        // gets a CarEntity wrapping null.
        val carType = carType(role, vehicleChoice, freeSeats)

        return UpdateRideIntentRemoteRequest(
            maxDetourMinutes = detour,
            origin =
                UpdateStartEndPointRemote(
                    dateTime = dateTimeFormatters.formatLocalDateTimeToZonedOffsetDateTime(rideType.departure),
                    comment = rideD?.nullWhenEmpty(),
                    label = startPoint.address.streetPostCodeCity(),
                    location = startPoint.location.fromDomainModel(),
                ),
            destination =
                UpdateStartEndPointRemote(
                    dateTime = dateTimeFormatters.formatLocalDateTimeToZonedOffsetDateTime(rideType.arrival!!),
                    comment = null,
                    label = endPoint.address.streetPostCodeCity(),
                    location = endPoint.location.fromDomainModel(),
                ),
            waypoints = stopovers.map { it.toWaypointRemote() },
            role =
                when (role) {
                    Role.Driver -> "driver"
                    Role.Passenger -> "passenger"
                    Role.DriverOrPassenger -> "driver_or_passenger"
                    null -> throw IllegalStateException("Unknown role $role")
                },
            userId = currentUserId,
            intentId = if (rideType is RideType.Single) intentId else null,
            businessTrip = isBusinessTrip,
            onlyFemaleAccepted = isLadiesOnly,
            claimsPayment = isCostSharing,
            offersPayment = isCostSharing,
            recurringIntent = recurrence(rideType),
            recurringIntentId = if (rideType is RideType.Recurrence) intentId else null,
            autoConfirm = isAutoAccept,
            car = CarEntity(carType),
        ).nudgeTimeForRecurrence(rideType)
    }

    /**
     * Picks the endpoint by the outward ride type: the recurrence endpoint for a series, the
     * single-intent endpoint otherwise. A missing type throws inside requestWithTry. Start and end
     * points are force-unwrapped, so a wizard without them throws NullPointerException. The
     * update's response body is not parsed. After the update, refreshCore is awaited before
     * Success is returned.
     */
    override suspend fun updateOutwardsLeg(
        id: String,
        rideWizard: RideWizard,
    ): Either<Failure, Success> {
        return requestWithTry {
            val currentUserId = (authDao).getCurrentAuthInfoOrThrowException().userId
            when (rideWizard.outwardsRideType) {
                is RideType.Recurrence -> {
                    apiService.updateRideIntentRecurrence(
                        createRideIntentUpdateRemoteRequest(
                            rideWizard.outwardsTripStartComment,
                            rideWizard.outwardsRideType!!,
                            rideWizard.outwardsStartPoint!!,
                            rideWizard.outwardsEndPoint!!,
                            rideWizard.outwardsStopovers,
                            rideWizard.vehicleChoice,
                            rideWizard.freeSeats,
                            rideWizard.role,
                            id,
                            rideWizard.isBusinessTrip,
                            rideWizard.detour,
                            rideWizard.isLadiesOnly,
                            currentUserId,
                            rideWizard.isCostSharing,
                            rideWizard.isAutoMatching,
                        ),
                    )
                }
                is RideType.Single -> {
                    apiService.updateRideIntent(
                        createRideIntentUpdateRemoteRequest(
                            rideWizard.outwardsTripStartComment,
                            rideWizard.outwardsRideType!!,
                            rideWizard.outwardsStartPoint!!,
                            rideWizard.outwardsEndPoint!!,
                            rideWizard.outwardsStopovers,
                            rideWizard.vehicleChoice,
                            rideWizard.freeSeats,
                            rideWizard.role,
                            id,
                            rideWizard.isBusinessTrip,
                            rideWizard.detour,
                            rideWizard.isLadiesOnly,
                            currentUserId,
                            rideWizard.isCostSharing,
                            rideWizard.isAutoMatching,
                        ),
                    )
                }
                else -> {
                    throw IllegalStateException("Trying to update a ride without a ride type")
                }
            }
            // refreshCore takes no community id, so only the user's own data is refreshed after an
            // edit, not the community data loaded by refreshAll.
            rideDao.refreshCore(apiService, currentUserId)
            Success
        }
    }

    /**
     * Mirrors updateOutwardsLeg using the return-trip fields. Vehicle, seats, role, detour and the
     * flags are shared with the outward leg, because the wizard holds only one value for each.
     */
    override suspend fun updateReturnLeg(
        id: String,
        rideWizard: RideWizard,
    ): Either<Failure, Success> {
        return requestWithTry {
            val currentUserId = (authDao).getCurrentAuthInfoOrThrowException().userId
            when (rideWizard.returnRideType) {
                is RideType.Recurrence -> {
                    apiService.updateRideIntentRecurrence(
                        createRideIntentUpdateRemoteRequest(
                            rideWizard.returnTripStartComment,
                            rideWizard.returnRideType!!,
                            rideWizard.returnStartPoint!!,
                            rideWizard.returnEndPoint!!,
                            rideWizard.returnStopovers,
                            rideWizard.vehicleChoice,
                            rideWizard.freeSeats,
                            rideWizard.role,
                            id,
                            rideWizard.isBusinessTrip,
                            rideWizard.detour,
                            rideWizard.isLadiesOnly,
                            currentUserId,
                            rideWizard.isCostSharing,
                            rideWizard.isAutoMatching,
                        ),
                    )
                }
                is RideType.Single -> {
                    apiService.updateRideIntent(
                        createRideIntentUpdateRemoteRequest(
                            rideWizard.returnTripStartComment,
                            rideWizard.returnRideType!!,
                            rideWizard.returnStartPoint!!,
                            rideWizard.returnEndPoint!!,
                            rideWizard.returnStopovers,
                            rideWizard.vehicleChoice,
                            rideWizard.freeSeats,
                            rideWizard.role,
                            id,
                            rideWizard.isBusinessTrip,
                            rideWizard.detour,
                            rideWizard.isLadiesOnly,
                            currentUserId,
                            rideWizard.isCostSharing,
                            rideWizard.isAutoMatching,
                        ),
                    )
                }
                else -> {
                    throw IllegalStateException("Trying to update a ride without a ride type")
                }
            }
            rideDao.refreshCore(apiService, currentUserId)
            Success
        }
    }

    /**
     * One snapshot of the cached intents, with no API fallback; a failure held in the cache is
     * returned as it is.
     */
    override suspend fun getIntents(): Either<Failure, List<OneWayRideIntent>> {
        val rideIntentsRemote = rideDao.intents.first()
        return rideIntentsRemote.map { intents -> intents.map { it.mapToRideIntent() } }
    }

    /**
     * Collects the user ids of the cached pending reviews in reverse cache order, for example
     * cached reviews for users a, b and c give [c, b, a]. No cached reviews give an empty list.
     */
    override suspend fun getPendingRatingsForMatch(matchId: String): Either<Failure, RatingForMatch> {
        return requestWithTry {
            val cachedReviews = rideDao.getPendingRating(matchId)
            val userIds = ArrayList<String>()
            for (i in cachedReviews.indices.reversed()) {
                userIds.add(cachedReviews[i].userId)
            }
            RatingForMatch(matchId, userIds.toImmutableList())
        }
    }

    /**
     * Like getMatchesFlow, the locale and user are read again for each match, and
     * getUserOrThrowException here is not wrapped in requestWithTry.
     */
    override suspend fun getMatches(): Either<Failure, List<MatchedRideData>> {
        val matchedRidesRemote = rideDao.matches.first()
        return matchedRidesRemote.map { matches ->
            matches.map { it.toMatchedRideData(localisationDao.currentLocale, userDao.getUserOrThrowException()) }
        }
    }

    /**
     * The cache is tried first; only when getIntent returns null is the API asked and its response
     * parsed.
     */
    override suspend fun getIntent(intentId: String): Either<Failure, OneWayRideIntent> {
        return requestWithTry {
            val intent =
                rideDao.getIntent(intentId)
                    ?: (apiService.getRideIntent(intentId)).parseResponse()
            intent.mapToRideIntent()
        }
    }

    /**
     * Same cache-first lookup as getIntent, for recurrence templates, which need the formatters to
     * map.
     */
    override suspend fun getRecurringIntent(recurringIntentId: String): Either<Failure, RecurringIntent> {
        return requestWithTry {
            val intent =
                rideDao.getRecurrence(recurringIntentId)
                    ?: (apiService.getRideIntentRecurrence(recurringIntentId)).parseResponse()
            intent.toRecurringIntent(dateTimeFormatters)
        }
    }

    /**
     * Cache-first like getIntent, and the locale and current user are needed to map the match.
     */
    override suspend fun getMatch(intentId: String): Either<Failure, MatchedRideData> {
        return requestWithTry {
            val match =
                rideDao.getMatch(intentId)
                    ?: (apiService.getMatchedRide(intentId)).parseResponse()
            match.toMatchedRideData(localisationDao.currentLocale, userDao.getUserOrThrowException())
        }
    }

    /**
     * Only the first two intents of the sequence are used, in cache order. With fewer than two,
     * the index access throws inside requestWithTry, and any beyond the second are ignored.
     */
    override suspend fun getIntentsInSequence(sequenceId: String): Either<Failure, Pair<OneWayRideIntent, OneWayRideIntent>> {
        return requestWithTry {
            val intentsPair = rideDao.getIntentsBySequence(sequenceId)
            Pair(intentsPair[0].mapToRideIntent(), intentsPair[1].mapToRideIntent())
        }
    }

    /**
     * Chooses the share shape by list size: 0 gives NoShareData, 1 gives SingleIntent, and 2 or
     * more give RoundTripIntent built from the first two entries only. Dates come from each
     * origin's date-time, formatted with the short day name and medium date. A missing invite URL
     * becomes an empty link. In the round trip the sought role is taken from the first intent
     * only.
     */
    internal fun rideShareData(shareDataList: List<RideIntentRemoteResponse>): RideShareData {
        return when (shareDataList.size) {
            0 -> RideShareData.NoShareData
            1 -> {
                val link = shareDataList.first()
                RideShareData.SingleIntent(
                    link = link.inviteUrl ?: "",
                    intentIdToShare = link.intentId,
                    date =
                        link.origin.dateTime.toLocalDate().let {
                            dateTimeFormatters.formatDayNameShortAndMediumDate(it)
                        },
                    soughtRole = link.role.toRole().soughtRoleToWantedRole(),
                    startAddress = link.origin.address.toStreetAddress().buildShareAddress(),
                    endAddress = link.destination.address.toStreetAddress().buildShareAddress(),
                )
            }
            else -> {
                val linkOne = shareDataList[0]
                val linkTwo = shareDataList[1]
                RideShareData.RoundTripIntent(
                    soughtRole = linkOne.role.toRole().soughtRoleToWantedRole(),
                    outwardsStartAddress = linkOne.origin.address.toStreetAddress().buildShareAddress(),
                    outwardsEndAddress = linkOne.destination.address.toStreetAddress().buildShareAddress(),
                    outwardsDateDrip =
                        linkOne.origin.dateTime.toLocalDate().let {
                            dateTimeFormatters.formatDayNameShortAndMediumDate(it)
                        },
                    linkOutwardsTrip = linkOne.inviteUrl ?: "",
                    outwardsIntentIdToShare = linkOne.intentId,
                    returnStartAddress = linkTwo.origin.address.toStreetAddress().buildShareAddress(),
                    returnEndAddress = linkTwo.destination.address.toStreetAddress().buildShareAddress(),
                    returnDateTrip =
                        linkTwo.origin.dateTime.toLocalDate().let {
                            dateTimeFormatters.formatDayNameShortAndMediumDate(it)
                        },
                    linkReturnTrip = linkTwo.inviteUrl ?: "",
                    returnIntentIdToShare = linkTwo.intentId,
                )
            }
        }
    }

    /**
     * Maps role and vehicle choice to the car sent with each leg. A null role throws, and a
     * passenger gets no car. An own car without a vehicle gets an empty id. A pool car is given
     * one seat fewer than freeSeats, so 4 free seats are sent as 3, while own and rental cars pass
     * freeSeats unchanged.
     */
    private fun carType(
        role: Role?,
        vehicleChoice: VehicleChoice,
        freeSeats: Int,
    ): CarType? {
        if (role == null) {
            throw IllegalStateException("Invalid role")
        }

        return when (role) {
            Role.Passenger -> null
            else -> {
                when (vehicleChoice) {
                    is VehicleChoice.Own -> {
                        CarType.OwnCar(vehicleChoice.vehicle?.id ?: "", freeSeats)
                    }
                    VehicleChoice.Pool -> {
                        CarType.PoolCar(true, freeSeats - 1)
                    }
                    is VehicleChoice.Rental -> {
                        CarType.TempCar(vehicleChoice.numPlate, vehicleChoice.model, freeSeats)
                    }
                }
            }
        }
    }

    /**
     * Only a Recurrence produces a schedule. It is always weekly, with the selected days joined by
     * commas through WeekdayToText. until is midnight at the start of the day after the series
     * end, so the whole last day is included. For example, an end on the 10th at 17:00 is sent as
     * 00:00 on the 11th. With no series end, until is null.
     */
    private fun recurrence(rideType: RideType?): RecurrenceRemoteRequest? {
        if (rideType !is RideType.Recurrence) return null

        return RecurrenceRemoteRequest(
            schedule =
                ScheduleRemote(
                    weekday =
                        rideType.days.joinToString(",") {
                            WeekdayToText(it)
                        },
                    until =
                        rideType.seriesEnd?.let { endDate ->
                            dateTimeFormatters.formatDateShortYearMonthDayHourMinuteZone(
                                endDate.toLocalDate().atStartOfDay().plusDays(1),
                            )
                        },
                    frequency = "WEEKLY",
                ),
        )
    }

    /**
     * Builds one leg. A missing time is replaced by the current local time, and a missing point
     * becomes an empty label, a null address and location (0.0, 0.0). Only the origin carries the
     * comment.
     */
    private fun legRemote(
        departure: LocalDateTime?,
        arrival: LocalDateTime?,
        rideD: String?,
        startPoint: AddressWithLocation?,
        endPoint: AddressWithLocation?,
        stopovers: List<AddressWithLocation>,
        carType: CarType?,
    ): LegRemote {
        val startPlace =
            CreateStartEndPointRemote(
                comment = rideD,
                dateTime =
                    dateTimeFormatters.formatLocalDateTimeToZonedOffsetDateTime(
                        departure ?: LocalDateTime.now(),
                    ),
                label = startPoint?.address?.let { it.streetPostCodeCity() } ?: "",
                address = startPoint?.address?.let { it.toEntity() },
                location = startPoint?.location?.fromDomainModel() ?: LocationRemote(0.0, 0.0),
            )

        val destinationPlace =
            CreateStartEndPointRemote(
                dateTime =
                    dateTimeFormatters.formatLocalDateTimeToZonedOffsetDateTime(
                        arrival ?: LocalDateTime.now(),
                    ),
                label = endPoint?.address?.let { it.streetPostCodeCity() } ?: "",
                address = endPoint?.address?.let { it.toEntity() },
                location = endPoint?.location?.fromDomainModel() ?: LocationRemote(0.0, 0.0),
            )

        return LegRemote(
            origin = startPlace,
            destination = destinationPlace,
            waypoints = stopovers.map { it.toWaypointRemote() },
            car = CarEntity(carType),
        )
    }

    /**
     * Moves start and end forward one day at a time until the start falls on a selected weekday,
     * so the leg's duration is kept. For example, a Saturday start with days {Monday, Wednesday}
     * moves both times by 2 days. days must not be empty, because otherwise no day ever matches
     * and the loop does not end. Single rides and null types are returned unchanged.
     */
    private fun LegRemote.nudgeTimeForRecurrence(rideType: RideType?): LegRemote =
        when (rideType) {
            is RideType.Recurrence -> {
                var nudgedStart = origin.dateTime
                var nudgedEnd = destination.dateTime
                while (!rideType.days.contains(nudgedStart.toDayOfTheWeek())) {
                    nudgedStart = nudgedStart.plusDays(1)
                    nudgedEnd = nudgedEnd.plusDays(1)
                }
                copy(
                    origin = origin.copy(dateTime = nudgedStart),
                    destination = destination.copy(dateTime = nudgedEnd),
                )
            }
            is RideType.Single, null -> this
        }

    /**
     * Same weekday shift as the LegRemote version, applied to the origin and destination of an
     * update request.
     */
    private fun UpdateRideIntentRemoteRequest.nudgeTimeForRecurrence(rideType: RideType?): UpdateRideIntentRemoteRequest =
        when (rideType) {
            is RideType.Recurrence -> {
                var nudgedStart = origin.dateTime
                var nudgedEnd = destination.dateTime
                while (!rideType.days.contains(nudgedStart.toDayOfTheWeek())) {
                    nudgedStart = nudgedStart.plusDays(1)
                    nudgedEnd = nudgedEnd.plusDays(1)
                }
                copy(
                    origin = origin.copy(dateTime = nudgedStart),
                    destination = destination.copy(dateTime = nudgedEnd),
                )
            }
            is RideType.Single, null -> this
        }
}
