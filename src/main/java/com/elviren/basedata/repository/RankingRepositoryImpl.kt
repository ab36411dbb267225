/*
 * Serves leaderboard data from a local cache in RankingDao and calls the API only when the cached
 * remote model is null. A fetched response is parsed, cast to its remote model, stored through the
 * DAO and then mapped to the domain type, all inside requestWithTry, which yields the Either.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.RankingDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.RankingCategorizedRemote
import com.elviren.basedata.remote.model.UserRankingCategorizedRemote
import com.elviren.basedata.remote.model.toRankingCategorized
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.RankingCategorized
import com.elviren.basedomain.model.UserRankingCategorized
import com.elviren.basedomain.repository.RankingRepository

class RankingRepositoryImpl(
    private val apiService: TwoGoApiService,
    private val authDao: AuthDao,
    private val rankingDao: RankingDao
) : RankingRepository {
    override suspend fun getCategorizedRankings(): Either<Failure, RankingCategorized> =
        requestWithTry {
            // The apply binds only to the freshly parsed response, so a cached value is never
            // written back; the cast assumes parseResponse returns a RankingCategorizedRemote.
            val rankingCategorizedRemote = rankingDao.rankingCategorizedRemote ?: ((apiService.getCategorizedLeaderboard()).parseResponse() as RankingCategorizedRemote).apply {
                rankingDao.setRanking(this)
            }
            rankingCategorizedRemote.toRankingCategorized()
        }

    override suspend fun getUserCategorizedRanking(): Either<Failure, UserRankingCategorized> =
        requestWithTry {
            // The user id comes from the stored auth info and is read only on a cache miss; apply
            // runs only on the fetched value, so setUserRanking is skipped when the cache already
            // holds one.
            val userRankingCategorizedRemote = rankingDao.userRankingCategorizedRemote ?:
            run {
                (apiService.getUserCategorizedLeaderboardRanking(authDao.getCurrentAuthInfoOrThrowException().userId)).parseResponse() as UserRankingCategorizedRemote
            }.apply {
                rankingDao.setUserRanking(this)
            }
            userRankingCategorizedRemote.toRankingCategorized()
        }
}
