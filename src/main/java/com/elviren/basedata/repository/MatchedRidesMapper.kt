/*
 * Converts remote matched rides to MatchedRideData, passing each one the repository's current
 * locale and user.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.mapper.toMatchedRideData
import com.elviren.basedata.remote.model.MatchedRideRemote
import com.elviren.basedomain.model.ridewizard.MatchedRideData

internal class MatchedRidesMapper(
    private val repository: RideIntentRepositoryImpl
) : (List<MatchedRideRemote>) -> List<MatchedRideData> {
    /**
     * Locale and user are read again for every element, so an empty list reads neither.
     */
    override fun invoke(result: List<MatchedRideRemote>) =
        result.map { mapper ->
            mapper.toMatchedRideData(
                repository.localisationDao.currentLocale,
                repository.userDao.getUserOrThrowException()
            )
        }
}
