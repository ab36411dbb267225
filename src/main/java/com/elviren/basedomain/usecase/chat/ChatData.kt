/*
 * Bundles a timestamp, the existing chat history and a flow of further messages.
 */
package com.elviren.basedomain.usecase.chat

import java.time.LocalDateTime

import kotlinx.coroutines.flow.Flow

data class ChatData(
    val date: LocalDateTime,
    val chatHistory: List<ChatMessage>,
    val messageFlow: Flow<ChatMessage>
)
