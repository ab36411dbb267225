/*
 * Runs fetchRatings under requestWithTry and passes its result straight to rideDao.saveRatings.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.repository.error.requestWithTry

internal suspend fun RideIntentRepositoryImpl.storeRatings(currentUserId: String) = rideDao
        .saveRatings(requestWithTry { fetchRatings(currentUserId) })
