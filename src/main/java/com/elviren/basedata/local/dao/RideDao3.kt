/*
 * Keeps in-memory copies of a user's ride intents, matched rides, recurrences, pending ratings and
 * the passengers of matched rides, all loaded through the API service. Each "OrFetch" getter takes
 * the shared mutex and compares the clock with that list's next-refresh time. When that time has
 * passed it refetches; either way it returns a copy of the cached list. Each refetch replaces its
 * list wholesale and sets the refresh time three minutes ahead. Matched rides are fetched together
 * with pending ratings, and storing them also rebuilds the passenger list; clear() empties
 * everything and zeroes the refresh times.
 */
package com.elviren.basedata.local.dao

import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.ForeignUserRemote
import com.elviren.basedata.remote.model.MatchedRideRemote
import com.elviren.basedata.remote.model.PendingRatingTripRemoteResponse
import com.elviren.basedata.remote.model.RideIntentRemoteResponse
import com.elviren.basedata.remote.model.RideIntentTemplateWithRecurrenceResponse
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.logging.AppLogger
import java.time.Clock
import java.util.concurrent.TimeUnit.MINUTES
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.internal.toImmutableList

// cache for ride intents
class RideDao3(
    private val clock: Clock,
    internal val apiService: TwoGoApiService,
) {
    /**
     * Epoch milliseconds before which cached intents count as fresh; the starting value 0 makes
     * the first getter call refetch for any non-negative clock reading.
     */
    private var nextRefreshTimeIntents: Long = 0
    private var nextRefreshTimeMatchedRides: Long = 0
    private var nextRefreshTimeRecurrences: Long = 0

    var lastNewlyCreatedRides: List<RideIntentRemoteResponse> = listOf()

    private val cachedRideIntents = mutableListOf<RideIntentRemoteResponse>()
    private val cachedMatchedRides = mutableListOf<MatchedRideRemote>()
    private val cachedRecurrences = mutableListOf<RideIntentTemplateWithRecurrenceResponse>()
    /**
     * Maps a match id to the user ids still to be rated for that match, rebuilt in full on every
     * pending-ratings refetch.
     */
    private var cachedPendingRatings = mutableMapOf<String, List<String>>()
    private val cachedPassengers = mutableListOf<ForeignUserRemote>()

    data class IntentsMatchesAndRecurrences(
        val intents: List<RideIntentRemoteResponse>,
        val matches: List<MatchedRideRemote>,
        val recurrences: List<RideIntentTemplateWithRecurrenceResponse>
    )
    /**
     * Guards only the three OrFetch getters, so concurrent callers wait for one refetch instead of
     * each starting their own; the plain getters, finders, clear() and direct refetch calls do not
     * take it.
     */
    private val mutex = Mutex()

    // Update passengers in cache
    private fun setCachedPassengers(users: List<ForeignUserRemote>) {
        // Replaces rather than merges, so passengers of rides no longer matched drop out.
        cachedPassengers.clear()
        cachedPassengers.addAll(users)
    }

    // Get cached passengers
    fun getCachedPassengers(): List<ForeignUserRemote> {
        // Returns a copy so callers do not see later cache replacements.
        return cachedPassengers.toImmutableList()
    }

    // Get a single passenger by ID
    fun findPassengerById(id: String): ForeignUserRemote? {
        return cachedPassengers.find { it.userId == id }
    }

    // --------------------------------
    private fun setRideIntents(list: List<RideIntentRemoteResponse>) {
        cachedRideIntents.clear()
        cachedRideIntents.addAll(list)
    }

    private fun setMatchedRideIntents(list: List<MatchedRideRemote>) {
        cachedMatchedRides.clear()
        cachedMatchedRides.addAll(list)

        // Flattens the users of every matched ride without removing duplicates; a user on two
        // rides appears twice, and findPassengerById returns the first.
        setCachedPassengers(list.flatMap { it.users })
    }

    private fun setRideRecurrences(list: List<RideIntentTemplateWithRecurrenceResponse>) {
        cachedRecurrences.clear()
        cachedRecurrences.addAll(list)
    }

    // pending ratings grouped by match id, holding the user ids
    private fun setPendingRatings(list: List<PendingRatingTripRemoteResponse>) {

        // apply clears and refills the same map and returns it, so the assignment keeps the same
        // instance; e.g. ratings (m1,u1), (m1,u2), (m2,u3) become {m1=[u1,u2], m2=[u3]}.
        cachedPendingRatings = cachedPendingRatings.apply {
            clear()
            putAll(list.groupBy { it.matchId }.mapValues {
                it.value.map { it.userId }
            })
        }
    }

    // cache and fetch logic for each ride type


    suspend fun getCachedRideIntentsOrFetch(userId: String): List<RideIntentRemoteResponse> {
        return mutex.withLock {
            // Example: a refetch at 1,000,000 ms sets the refresh time to 1,180,000 ms, so calls
            // before that serve the cache and later calls refetch.
            if (clock.millis() < nextRefreshTimeIntents) {
                AppLogger.d("Intents from cache")
            } else {
                AppLogger.d("Intents refetch")
                refetchRideIntents(userId)
            }

            cachedRideIntents.toImmutableList()
        }
    }


    suspend fun getCachedRideIntentsRecurrencesOrFetch(userId: String): List<RideIntentTemplateWithRecurrenceResponse> {
        return mutex.withLock {
            if (clock.millis() < nextRefreshTimeRecurrences) {
                AppLogger.d("Recurrences from cache")
            } else {
                AppLogger.d("Recurrences refetch")
                refetchRecurrences(userId)
            }

            cachedRecurrences.toImmutableList()
        }
    }


    // get without fetch
    fun getCachedRideIntents(): List<RideIntentRemoteResponse> {
        // Reads without the lock and without fetching, so it is empty until some refetch has run.
        return cachedRideIntents.toList()
    }

    fun getCachedMatchedRides(): List<MatchedRideRemote> {
        return cachedMatchedRides.toList()
    }

    fun getCachedRecurrences(): List<RideIntentTemplateWithRecurrenceResponse> {
        return cachedRecurrences.toList()
    }

    suspend fun getCachedMatchedRidesOrFetch(userId: String): List<MatchedRideRemote> {
        return mutex.withLock {

            if (clock.millis() < nextRefreshTimeMatchedRides) {
                AppLogger.d("Matches cache used")

            } else {
                AppLogger.d("Matches refetch")
                refetchMatchedRides(userId)
            }

            cachedMatchedRides.toImmutableList()
        }
    }


    suspend fun refetchRideIntents(userId: String): List<RideIntentRemoteResponse> {
        val response = apiService.getRideIntents(userId).parseResponse()

        setRideIntents(response)
        // MINUTES.toMillis(3) is 180,000 ms, the freshness window shared by all three lists.
        nextRefreshTimeIntents = clock.millis() + MINUTES.toMillis(3)

        return response
    }

    private suspend fun refetchRecurrences(userId: String): List<RideIntentTemplateWithRecurrenceResponse> {
        val response = apiService.getAllRideIntentRecurrences(userId).parseResponse()
        setRideRecurrences(response)
        nextRefreshTimeRecurrences = clock.millis() + MINUTES.toMillis(3)

        return response
    }

    suspend fun refetchMatchedRides(userId: String): List<MatchedRideRemote> {
        return coroutineScope {
            // Matched rides and pending ratings are requested concurrently; the ratings task
            // stores its own result.
            val deferredResults = async {
                val responseMatches = apiService.getMatchedRides(userId)
                responseMatches.parseResponse()
            }

            val deferredResults2 = async {
                refetchPendingRatings(userId)
            }
            val result1 = deferredResults.await()  // = List<MatchedRideRemote>
            // Awaiting the ratings task, whose value is Unit, ensures ratings are stored before
            // the matched rides are stored and the refresh time moves.
            val result2 = deferredResults2.await()

            // update the cache with the new list of MatchedRideRemote
            setMatchedRideIntents(result1)
            // The refresh time is set only after both tasks finish; if one throws, coroutineScope
            // cancels the other and the old matched rides stay.
            nextRefreshTimeMatchedRides = clock.millis() + MINUTES.toMillis(3)

            result1 // return the matched rides
        }
    }

    suspend fun refetchPendingRatings(userId: String) {
        // requestWithTry turns the call into an Either, so failures end up in the Left branch
        // below rather than being thrown here.
        val response = requestWithTry {
            apiService.getUnratedTripsForUser(userId).parseResponse()
        }

        // Both failure branches give an empty list, so a failed request also wipes previously
        // cached pending ratings; only the disabled-feature failure is left unlogged.
        val result = when (response) {
            is Either.Left -> {
                val fail = response.a
                if (fail == Failure.RatingFailure.RatingFeatureDisabled) {
                    emptyList()
                } else {
                    AppLogger.d("getUnratedTrips returned an error $fail, failing gracefully with an empty list, but please check the response!")
                    emptyList()
                }
            }

            is Either.Right -> response.b
        }

        setPendingRatings(result)
    }


    suspend fun refetchRides(userId: String): IntentsMatchesAndRecurrences {
        // fetch the three lists concurrently
        return coroutineScope {
            // Each task writes its own cache as it completes. If any task fails, the others are
            // cancelled and the error is rethrown, but caches already written keep their new data.
            val deferredIntents =
                async { refetchRideIntents(userId) }

            val deferredMatchedRides =
                async { refetchMatchedRides(userId) }

            val deferredRecurrences =
                async { refetchRecurrences(userId) }

            IntentsMatchesAndRecurrences(
                intents = deferredIntents.await(),
                matches = deferredMatchedRides.await(),
                recurrences = deferredRecurrences.await()
            )
        }
    }

    //----------------------------------

    // Find a single ride by ID from the cached data
    fun findRideIntentById(id: String): RideIntentRemoteResponse? {
        return cachedRideIntents.find { it.intentId == id }
    }

    fun findMatchedRideByIntentId(id: String): MatchedRideRemote? {
        return cachedMatchedRides.find { it.intentId == id }
    }

    fun findPendingRatingsByMatchedRideId(id: String): List<String> {
        // An unknown match id yields an empty list rather than null.
        return cachedPendingRatings[id].orEmpty()
    }

    fun findRidesIntentBySequenceId(id: String): List<RideIntentRemoteResponse> {
        // Keeps one sequence's intents in sequence order; positions 2, 0, 1 come back as 0, 1, 2.
        return cachedRideIntents.filter { it.sequenceId == id }.sortedBy { it.sequencePos }
    }

    // Clear all data
    fun clear() {
        // Zero refresh times make the next OrFetch call of each kind refetch.
        nextRefreshTimeIntents = 0
        nextRefreshTimeMatchedRides = 0
        nextRefreshTimeRecurrences = 0

        cachedRecurrences.clear()
        cachedRideIntents.clear()
        cachedMatchedRides.clear()
        cachedPassengers.clear()
        cachedPendingRatings.clear()

        lastNewlyCreatedRides = listOf()
    }
}
