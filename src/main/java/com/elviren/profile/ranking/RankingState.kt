/*
 * Pairs one user's ranking entry with the list of all rankings.
 */
package com.elviren.profile.ranking

import com.elviren.basedomain.model.Ranking

data class RankingState(
    val userRanking: Ranking,
    val allRanking: List<Ranking>
)
