/*
 * Turns nullable remote decision strings into leaderboard and lottery states, treating absent or
 * unknown text as no decision yet.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.LeaderboardState
import com.elviren.basedomain.model.LotteryState
import com.elviren.logging.AppLogger

/**
 * For example, "accept" gives HasAccepted and null gives HasNotMadeDecision, while "ACCEPT" falls
 * to the else branch because the match is case-sensitive.
 */
fun String?.toLeaderboardState(): LeaderboardState = when (this) {
    null -> LeaderboardState.HasNotMadeDecision
    "accept" -> LeaderboardState.HasAccepted
    "decline" -> LeaderboardState.HasRejected
    else -> {
        // Unknown values are only logged at debug level, so a new server value reads as undecided.
        AppLogger.d("Invalid leaderboard state \"$this\", failing silently")
        LeaderboardState.HasNotMadeDecision
    }
}

/**
 * Uses the same three-way mapping as toLeaderboardState.
 */
fun String?.toLotteryState(): LotteryState = when (this) {
    null -> LotteryState.HasNotMadeDecision
    "accept" -> LotteryState.HasAccepted
    "decline" -> LotteryState.HasRejected
    else -> {
        AppLogger.d("Invalid lottery state \"$this\", failing silently")
        LotteryState.HasNotMadeDecision
    }
}
