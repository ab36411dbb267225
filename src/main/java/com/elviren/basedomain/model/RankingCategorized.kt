/*
 * Groups ranking lists for last month, this month and all time.
 */
package com.elviren.basedomain.model

data class RankingCategorized(
    val lastMonth: List<Ranking>,
    val thisMonth: List<Ranking>,
    val allTime: List<Ranking>
)
