/*
 * Closed set of three singleton leaderboard states, so an exhaustive when needs no else branch.
 */
package com.elviren.basedomain.model

sealed class LeaderboardState {
    object HasAccepted : LeaderboardState()
    object HasNotMadeDecision : LeaderboardState()
    object HasRejected : LeaderboardState()
}
