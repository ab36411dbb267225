/*
 * Three singleton lottery states, accepted, rejected or undecided, checked exhaustively with when.
 */
package com.elviren.basedomain.model

sealed class LotteryState {
    object HasAccepted : LotteryState()
    object HasNotMadeDecision : LotteryState()
    object HasRejected : LotteryState()
}
