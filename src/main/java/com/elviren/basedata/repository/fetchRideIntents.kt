/*
 * Fetches the user's ride intents from apiService and returns whatever parseResponse yields from
 * the reply.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.base.parseResponse

internal suspend fun RideIntentRepositoryImpl.fetchRideIntents(currentUserId: String) = apiService
        .getRideIntents(currentUserId)
        .parseResponse()
