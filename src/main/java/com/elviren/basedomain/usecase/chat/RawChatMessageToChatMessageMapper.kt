package com.elviren.basedomain.usecase.chat

import com.elviren.basedomain.model.core.Person
import com.elviren.util.CustomDateTimeFormatters

class RawChatMessageToChatMessageMapper(
    private val customDateTimeFormatters: CustomDateTimeFormatters
) {

    fun mapMessages(
        occupants: List<Person>,
        currentUserId: String,
        msgList: List<RawChatMessage>
    ): List<ChatMessage> {
        // Input order is kept, but messages from senders missing in occupants are dropped, so the
        // result can be shorter.
        return msgList.mapNotNull {
            mapRawChatMessageToRealOne(
                it,
                currentUserId,
                occupants
            )
        }
    }

    fun mapRawChatMessageToRealOne(
        msg: RawChatMessage,
        currentUserId: String,
        list: List<Person>
    ): ChatMessage? {
        // Own messages are recognised by senderId alone and need no occupant entry.
        return if (msg.senderId != currentUserId) {
            // If several occupants share an id, the first one wins.
            val foreignPerson = list.firstOrNull { it.id == msg.senderId }
            if (foreignPerson != null) {
                ChatMessage.Foreign(
                    id = msg.id,
                    body = msg.body,
                    time = customDateTimeFormatters.formatOnlyMonthAndDayAndTime(msg.time),
                    sentBy = ChatUser(
                        name = foreignPerson.name.fullName,
                        profilePictureUrl = foreignPerson.profilePictureUrl
                    )
                )
            } else {
                null
            }
        } else {
            ChatMessage.Own(
                id = msg.id,
                body = msg.body,
                time = customDateTimeFormatters.formatOnlyMonthAndDayAndTime(msg.time)
            )
        }
    }
}
