/*
 * Tests, by id, whether a user's ranking entry is absent from a leaderboard list.
 */
@file:JvmName("GetPointsRankingKt")

package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.model.Ranking

internal fun List<Ranking>.isUserMissing(userRanking: Ranking): Boolean {
    // An empty list always reports the user as missing.
    return find { it.id == userRanking.id } == null
}
