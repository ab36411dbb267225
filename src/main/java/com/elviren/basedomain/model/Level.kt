/*
 * Level number with current and next titles, plus completed versus total challenge counts.
 */
package com.elviren.basedomain.model

data class Level(
    val level: Int,
    val currentDriverTitle: DriverLevelTitle,
    val nextDriverLevelTitle: DriverLevelTitle,
    val completedChallenges: Int,
    val totalChallenges: Int
)
