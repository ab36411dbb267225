/*
 * Pairs a user's points with their gamification status, and both are required.
 */
package com.elviren.basedata.remote.model

data class GamificationRemote(
    val points: PointsRemote,
    val status: GamificationStatusRemote
)
