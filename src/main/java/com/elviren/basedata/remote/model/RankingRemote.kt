/*
 * One remote ranking entry with a position, nickname, point sum, user id and optional image URL.
 */
package com.elviren.basedata.remote.model

data class RankingRemote(
    val pos: Int,
    val nickname: String,
    val sum: Int,
    val userId: String,
    val imageURL: String?
)
