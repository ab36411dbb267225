/*
 * Chat messages share an id and body; Foreign messages also carry a time and sender, while Own
 * messages carry only a time.
 */
package com.elviren.basedomain.usecase.chat

sealed class ChatMessage(open val id: Int, open val body: String) {
    data class Foreign(
        override val id: Int,
        val time: String,
        override val body: String,
        val sentBy: ChatUser,
    ): ChatMessage(id, body)

    data class Own(
        override val id: Int,
        val time: String,
        override val body: String
    ) : ChatMessage(id, body)
}
