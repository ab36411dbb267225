/*
 * Asks apiService for the user's unrated trips, unwrapping the reply through parseResponse.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.base.parseResponse

internal suspend fun RideIntentRepositoryImpl.fetchRatings(currentUserId: String) = apiService
        .getUnratedTripsForUser(currentUserId)
        .parseResponse()
