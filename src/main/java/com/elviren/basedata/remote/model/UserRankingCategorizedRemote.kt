/*
 * Holds a user's ranking from the server for three time periods.
 */
package com.elviren.basedata.remote.model

data class UserRankingCategorizedRemote(
    val lastMonth: RankingRemote,
    val thisMonth: RankingRemote,
    val allTime: RankingRemote
)
