/*
 * Holds an all-time ranking split into top three, user and remainder.
 */
package com.elviren.profile.ranking

import com.elviren.basedomain.model.Ranking

data class AllTimeRankingState(
    val top3: List<Ranking>,
    val userRanking: Ranking,
    val restOfRankings: List<Ranking>
)
