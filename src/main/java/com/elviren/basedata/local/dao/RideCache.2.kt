package com.elviren.basedata.local.dao

import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.requestWithTry
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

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
    // coroutineScope waits for all four children, so this function suspends until every save has
    // run.
    launch {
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
    // The returned Job is this last launch, already complete when the caller receives it.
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
    // refreshCore only returns after its fetches finish, so the community fetch below runs
    // afterwards, not alongside them.
    refreshCore(apiService, userId)
    launch {
        val r = requestWithTry {
            apiService.getCommunityIntents(followingCommunityId).parseResponse()
        }
        saveSharedRides(r)
    }
}
