@file:JvmName("RankingRemoteKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.Ranking

/**
 * A missing image URL becomes an empty string.
 */
fun RankingRemote.toRanking(): Ranking {
    return Ranking(
        userId = userId,
        nickname = nickname,
        imageUrl = imageURL ?: "",
        sum = sum,
        rank = pos
    )
}
