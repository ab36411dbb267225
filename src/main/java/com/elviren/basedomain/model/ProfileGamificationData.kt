/*
 * Holds leaderboard and lottery states, points, rank, a co2 count and travelled distance for a
 * profile.
 */
package com.elviren.basedomain.model

data class ProfileGamificationData(
    val leaderboardState: LeaderboardState,
    val lotteryState: LotteryState,
    val points: Int,
    val rank: Int,
    val co2: Int,
    val traveledDistance: TravelledDistance,
)
