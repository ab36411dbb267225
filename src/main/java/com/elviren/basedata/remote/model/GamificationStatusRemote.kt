/*
 * Plain data holder with four string fields, all of them nullable.
 */
package com.elviren.basedata.remote.model

data class GamificationStatusRemote(
    val experience: String?,
    val leaderboard: String?,
    val lottery: String?,
    val sharedDistance: String?
)
