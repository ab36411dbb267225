package com.elviren.basedomain.usecase.chat

import java.time.LocalDateTime

/**
 * groupId is matched against a ride's matchId when counting missed messages.
 */
data class RawChatMessage (
    val groupId:String,
    val id: Int,
    val time: LocalDateTime,
    val body:String,
    val senderId:String
)
