/*
 * Declares two suspend reads, one for categorized rankings and one for the user's categorized
 * ranking, each returned as a Failure or the model through Either.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.RankingCategorized
import com.elviren.basedomain.model.UserRankingCategorized

interface RankingRepository {

    suspend fun getCategorizedRankings(): Either<Failure, RankingCategorized>
    suspend fun getUserCategorizedRanking(): Either<Failure, UserRankingCategorized>
}
