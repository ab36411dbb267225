/*
 * Maps a remote entry to the domain Ranking field by field, and a null imageURL becomes an empty
 * picture.
 */
@file:JvmName("RankingRemoteKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.Ranking

fun RankingRemote.toRanking(): Ranking {
    return Ranking(
        id = userId,
        name = nickname,
        picture = imageURL ?: "",
        points = sum,
        position = pos
    )
}
