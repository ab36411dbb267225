package com.elviren.basedomain.usecase.chat

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/**
 * Only Open carries messageFlow for new messages; Closed holds just the fixed chatHistory.
 */
sealed class ChatRoomState {
    data class Closed(
        val rideId: String,
        val date: LocalDateTime,
        val chatHistory: List<ChatMessage>
    ) : ChatRoomState()

    data class Open(
        val rideId: String,
        val date: LocalDateTime,
        val chatHistory: List<ChatMessage>,
        val messageFlow: Flow<ChatMessage>
    ) : ChatRoomState()
}
