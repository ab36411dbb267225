/*
 * Holds the merged categorized leaderboards together with the current user's own categorized
 * ranking, as built by GetPointsRanking.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.model.RankingCategorized
import com.elviren.basedomain.model.UserRankingCategorized

class GetPointsRankingPairResult(
    val ranking: RankingCategorized,
    val userRanking: UserRankingCategorized,
)
