/*
 * Converts remote matched rides into matched ride data. For every element it reads the current
 * locale and the user from the repository's DAOs, so an empty list reads neither of them.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.mapper.toMatchedRideData
import com.elviren.basedata.remote.model.MatchedRideRemote
import com.elviren.basedomain.model.ridewizard.MatchedRideData

class MatchesMapper(
    private val impl: RideIntentRepositoryImpl
) : (List<MatchedRideRemote>) -> List<MatchedRideData> {
    override fun invoke(it: List<MatchedRideRemote>): List<MatchedRideData> {
        return it.map { match ->
            match.toMatchedRideData(
                impl.localisationDao.currentLocale,
                impl.userDao.getUserOrThrowException()
            )
        }
    }
}
