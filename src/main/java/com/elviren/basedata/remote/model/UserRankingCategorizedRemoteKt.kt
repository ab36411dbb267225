/*
 * Converts the three-period server ranking into the domain type by calling toRanking on each
 * period and keeping each period in its place.
 */
@file:JvmName("UserRankingCategorizedRemoteKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.UserRankingCategorized

fun UserRankingCategorizedRemote.toRankingCategorized(): UserRankingCategorized {
    return UserRankingCategorized(
        lastMonth = lastMonth.toRanking(),
        thisMonth = thisMonth.toRanking(),
        allTime = allTime.toRanking()
    )
}
