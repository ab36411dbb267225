/*
 * Fetches matches inside requestWithTry, then hands that result to rideDao.saveMatches, so the
 * fetch always finishes before saving starts.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.repository.error.requestWithTry

internal suspend fun RideIntentRepositoryImpl.storeMatches(currentUserId: String) = rideDao
        .saveMatches(requestWithTry { fetchMatches(currentUserId) })
