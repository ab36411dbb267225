/*
 * Loads the categorized leaderboards and then the current user's own entry in each category, and
 * merges them so each list includes the user. The second repository call runs only after the first
 * succeeds, and either failure is returned unchanged.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.RankingRepository

class GetPointsRanking(
    private val rankingRepository: RankingRepository,
) : BaseUseCase<GetPointsRankingPairResult, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, GetPointsRankingPairResult> {
        return rankingRepository.getCategorizedRankings()
            .flatMapSuspend { rankings ->
                rankingRepository.getUserCategorizedRanking().map { userRanking ->
                    val lastMonth =
                        if (rankings.lastMonth.isUserMissing(userRanking.lastMonth)) rankings.lastMonth + userRanking.lastMonth else rankings.lastMonth
                    val thisMonth =
                        if (rankings.thisMonth.isUserMissing(userRanking.thisMonth)) rankings.thisMonth + userRanking.thisMonth else rankings.thisMonth
                    val allTime =
                        if (rankings.allTime.isUserMissing(userRanking.allTime)) rankings.allTime + userRanking.allTime else rankings.allTime
                    // The merged lists are paired with the unchanged user ranking, so callers can
                    // still read the user's own position on its own.
                    GetPointsRankingPairResult(
                        rankings.copy(
                            lastMonth = lastMonth,
                            thisMonth = thisMonth,
                            allTime = allTime
                        ), userRanking
                    )
                }
            }
    }
}
