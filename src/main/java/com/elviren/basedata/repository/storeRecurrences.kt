/*
 * Fetches recurrences under requestWithTry first, since rideDao.saveRecurrences takes that result
 * as its argument.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.repository.error.requestWithTry

internal suspend fun RideIntentRepositoryImpl.storeRecurrences(currentUserId: String) = rideDao
        .saveRecurrences(requestWithTry { fetchRecurrences(currentUserId) })
