/*
 * Converts period-grouped remote rankings into the domain form by mapping each entry with
 * toRanking, so every list keeps its order and length.
 */
@file:JvmName("RankingCategorizedRemoteKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.RankingCategorized

fun RankingCategorizedRemote.toRankingCategorized(): RankingCategorized {
    return RankingCategorized(
        lastMonth = lastMonth.map { it.toRanking() },
        thisMonth = thisMonth.map { it.toRanking() },
        allTime = allTime.map { it.toRanking() }
    )
}
