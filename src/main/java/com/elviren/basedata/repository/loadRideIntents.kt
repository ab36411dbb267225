/*
 * Runs fetchRideIntents inside requestWithTry and returns the result without saving anything
 * through rideDao.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.repository.error.requestWithTry

internal suspend fun RideIntentRepositoryImpl.loadRideIntents(currentUserId: String) = requestWithTry {
    fetchRideIntents(currentUserId)
}
