/*
 * Three remote ranking lists grouped by period: last month, this month and all time.
 */
package com.elviren.basedata.remote.model

data class RankingCategorizedRemote(
    val lastMonth: List<RankingRemote>,
    val thisMonth: List<RankingRemote>,
    val allTime: List<RankingRemote>
)
