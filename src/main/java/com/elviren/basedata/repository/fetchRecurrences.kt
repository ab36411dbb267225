/*
 * Requests the user's ride intent recurrences from apiService and unwraps the reply through
 * parseResponse.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.base.parseResponse

internal suspend fun RideIntentRepositoryImpl.fetchRecurrences(currentUserId: String) = apiService
        .getAllRideIntentRecurrences(currentUserId)
        .parseResponse()
