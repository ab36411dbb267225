/*
 * Four mutually exclusive choices about showing points and the leaderboard, including the case
 * where the user has not chosen yet.
 */
package com.elviren.basedomain.usecase.profile

sealed class LeaderboardStateInProfile {
    data object NoPointsOrLeaderboard : LeaderboardStateInProfile()
    data object PointsAndLeaderboard : LeaderboardStateInProfile()
    data object OnlyPointsNoLeaderboard : LeaderboardStateInProfile()
    data object HasNotMadeDecision : LeaderboardStateInProfile()
}
