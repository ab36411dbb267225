/*
 * Holds three Ranking values, one each for last month, this month and all time.
 */
package com.elviren.basedomain.model

data class UserRankingCategorized(
    val lastMonth: Ranking,
    val thisMonth: Ranking,
    val allTime: Ranking
)
