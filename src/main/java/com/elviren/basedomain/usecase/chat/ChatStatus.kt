package com.elviren.basedomain.usecase.chat

import kotlinx.coroutines.flow.Flow

/**
 * The unread count is a Flow, so it is read by collecting it.
 */
data class ChatStatus(
    val unreadMessagesCount: Flow<Int>,
    val rideId: String,
    val chatGroupId: String
)
