/*
 * Asks apiService for the user's matched rides and unwraps the reply through parseResponse.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.base.parseResponse

internal suspend fun RideIntentRepositoryImpl.fetchMatches(currentUserId: String) = apiService
        .getMatchedRides(currentUserId)
        .parseResponse()
