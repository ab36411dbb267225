/*
 * Holds the latest fetched ride data in memory and serves it both as hot flows and as one-off
 * lookups. Each of five categories sits in a replay-one shared flow holding an Either, so a failed
 * fetch is cached and replayed just like a success, while the most recently created rides live in
 * a separate state flow. The refresh extensions fetch from the API service and push each result
 * through the matching save function. The suspending getters read the replayed value and treat a
 * cached failure as an empty list.
 */
package com.elviren.basedata.local.dao

import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.CommunityIntentRemote
import com.elviren.basedata.remote.model.ForeignUserRemote
import com.elviren.basedata.remote.model.MatchedRideRemote
import com.elviren.basedata.remote.model.PendingRatingTripRemoteResponse
import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedata.remote.model.RideIntentTemplateWithRecurrenceResponse
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.right
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList

class RideCache {
    /**
     * With replay 1 and DROP_OLDEST, each emit replaces the held value and tryEmit never suspends
     * or fails, so the save functions can be plain non-suspending calls; a new collector receives
     * only the latest list or failure.
     */
    private val intentsFlow = MutableSharedFlow<Either<Failure, List<RideIntentRemoteResponse>>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val matchesFlow =
        MutableSharedFlow<Either<Failure, List<MatchedRideRemote>>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    private val recurrencesFlow =
        MutableSharedFlow<Either<Failure, List<RideIntentTemplateWithRecurrenceResponse>>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    private val ratingsFlow =
        MutableSharedFlow<Either<Failure, List<PendingRatingTripRemoteResponse>>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    private val sharedRidesFlow =
        MutableSharedFlow<Either<Failure, List<CommunityIntentRemote>>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    /**
     * Unlike the shared flows this starts with an empty list, so readers never wait for a first
     * value, and setting a list equal to the current one emits nothing new to collectors.
     */
    private val lastCreatedRides = MutableStateFlow<List<RideIntentRemoteResponse>>(emptyList())

    /**
     * Each access wraps the flow in a new read-only view; a collector gets the replayed value
     * first, then every later save or clear.
     */
    val intents: SharedFlow<Either<Failure, List<RideIntentRemoteResponse>>>
        get() = intentsFlow.asSharedFlow()
    val matches: SharedFlow<Either<Failure, List<MatchedRideRemote>>>
        get() = matchesFlow.asSharedFlow()
    val recurrences: SharedFlow<Either<Failure, List<RideIntentTemplateWithRecurrenceResponse>>>
        get() = recurrencesFlow.asSharedFlow()
    val ratings: SharedFlow<Either<Failure, List<PendingRatingTripRemoteResponse>>>
        get() = ratingsFlow.asSharedFlow()
    val sharedRides: SharedFlow<Either<Failure, List<CommunityIntentRemote>>>
        get() = sharedRidesFlow.asSharedFlow()

    fun getLastCreatedRides(): Flow<List<RideIntentRemoteResponse>> = lastCreatedRides.asStateFlow()

    /**
     * A failure is stored as-is and replaces any earlier list, so subscribers see the failure
     * instead of the previous data.
     */
    fun saveIntents(intents: Either<Failure, List<RideIntentRemoteResponse>>) {
        intentsFlow.tryEmit(intents)
    }

    fun saveRecurrences(recurrences: Either<Failure, List<RideIntentTemplateWithRecurrenceResponse>>) {
        recurrencesFlow.tryEmit(recurrences)
    }

    fun saveRatings(ratings: Either<Failure, List<PendingRatingTripRemoteResponse>>) {
        ratingsFlow.tryEmit(ratings)
    }

    fun saveMatches(matches: Either<Failure, List<MatchedRideRemote>>) {
        matchesFlow.tryEmit(matches)
    }

    fun saveSharedRides(sharedRides: Either<Failure, List<CommunityIntentRemote>>) {
        sharedRidesFlow.tryEmit(sharedRides)
    }

    fun saveLastCreatedRides(rides: List<RideIntentRemoteResponse>) {
        lastCreatedRides.tryEmit(rides)
    }

    /**
     * Emitting an empty success into every category also releases getters that would otherwise
     * suspend waiting for a first value.
     */
    fun clear() {
        intentsFlow.tryEmit(emptyList<RideIntentRemoteResponse>().right())
        matchesFlow.tryEmit(emptyList<MatchedRideRemote>().right())
        recurrencesFlow.tryEmit(emptyList<RideIntentTemplateWithRecurrenceResponse>().right())
        ratingsFlow.tryEmit(emptyList<PendingRatingTripRemoteResponse>().right())
        lastCreatedRides.tryEmit(emptyList())
        sharedRidesFlow.tryEmit(emptyList<CommunityIntentRemote>().right())
    }

    /**
     * first() reads the replayed value, but before any save or clear it suspends until one
     * arrives; a cached failure becomes an empty list, so the result is null.
     */
    suspend fun getIntent(id: String): RideIntentRemoteResponse? =
        intentsFlow.first().getOrElse(emptyList()).firstOrNull { it.intentId == id }

    suspend fun getSharedRide(intentId: String): CommunityIntentRemote? =
        sharedRidesFlow.first().getOrElse(emptyList()).firstOrNull { it.intentId == intentId }

    suspend fun getRecurrence(recurrenceId: String): RideIntentTemplateWithRecurrenceResponse? =
        recurrencesFlow.first().getOrElse(emptyList())
            .firstOrNull { it.recurringIntentId == recurrenceId }

    suspend fun getMatch(intentId: String): MatchedRideRemote? =
        matchesFlow.first().getOrElse(emptyList()).firstOrNull { it.intentId == intentId }

    /**
     * Searches the users of every match in stored order, so a user who appears in several matches
     * resolves to the copy from the first such match.
     */
    suspend fun getPassenger(passengerId: String): ForeignUserRemote? =
        matchesFlow.first().getOrElse(emptyList()).flatMap { it.users }
            .firstOrNull { it.userId == passengerId }

    /**
     * distinct() removes duplicates by equals and keeps the first occurrence, so the order follows
     * the matches, then the users within each match.
     */
    suspend fun getPassengers(): List<ForeignUserRemote> =
        matchesFlow.first().getOrElse(emptyList()).flatMap { it.users }.distinct()

    // Matching ratings are returned newest-first (reverse of the stored order).
    suspend fun getPendingRating(matchId: String): List<PendingRatingTripRemoteResponse> =
        ratingsFlow.first().getOrElse(emptyList()).reversed().filter { it.matchId == matchId }
            .toImmutableList()

    /**
     * sortedBy is stable, so intents sharing a sequencePos keep their stored order; for example,
     * positions 2, 1, 1 yield both 1s in stored order, then the 2.
     */
    suspend fun getIntentsBySequence(sequenceId: String): List<RideIntentRemoteResponse> =
        intentsFlow.first().getOrElse(emptyList()).filter { it.sequenceId == sequenceId }
            .sortedBy { it.sequencePos }
}

/**
 * Suspending refresh helpers that fetch ride data from the API and save it into the [RideCache].
 *
 * Each fetch is wrapped in [requestWithTry], and its result is handed to the matching save function.
 */

/**
 * Launches parallel refresh coroutines for intents, recurrences, matches, and ratings.
 */
suspend fun RideCache.refreshCore(
    apiService: TwoGoApiService,
    userId: String
): Job = coroutineScope {
    // coroutineScope suspends until all four children finish, so refreshCore returns only after
    // every save, and the returned Job is this scope's last launch, already complete; an exception
    // escaping any child cancels the others and is rethrown here.
    launch {
        // Whatever Either requestWithTry yields, success or failure, is saved unchanged.
        val r = requestWithTry { apiService.getRideIntents(userId).parseResponse() }
        saveIntents(r)
    }
    launch {
        val r = requestWithTry {
            apiService.getAllRideIntentRecurrences(userId).parseResponse()
        }
        saveRecurrences(r)
    }
    launch {
        val r = requestWithTry { apiService.getMatchedRides(userId).parseResponse() }
        saveMatches(r)
    }
    launch {
        val r = requestWithTry {
            apiService.getUnratedTripsForUser(userId).parseResponse()
        }
        saveRatings(r)
    }
}

/**
 * Runs [refreshCore], then launches a refresh of the shared community rides.
 */
suspend fun RideCache.refreshAll(
    apiService: TwoGoApiService,
    userId: String,
    followingCommunityId: String
): Job = coroutineScope {
    // Because refreshCore waits for its own children, the four core fetches finish before the
    // community fetch below is launched, rather than running alongside it.
    refreshCore(apiService, userId)
    // This is the only launch left in the scope, so its Job is the one returned once it completes;
    // shared rides are fetched by followingCommunityId, not by userId.
    launch {
        val r = requestWithTry {
            apiService.getCommunityIntents(followingCommunityId).parseResponse()
        }
        saveSharedRides(r)
    }
}
