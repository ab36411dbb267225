/*
 * Holds the data one ranking screen renders: the top three, the user's own entry and everyone
 * else.
 */
package com.elviren.profile.ranking

import com.elviren.basedomain.model.Ranking

data class LastMonthRankingState(
    val top3: List<Ranking>,
    val userRanking: Ranking,
    val restOfRankings: List<Ranking>,
)
