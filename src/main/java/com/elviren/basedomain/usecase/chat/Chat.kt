/*
 * Holds a chat as the list of its messages, kept in history.
 */
package com.elviren.basedomain.usecase.chat

data class Chat(
    val history: List<ChatMessage>,
)
