/*
 * Contract for group chat: log in with an auth key and FCM token, send messages and load history
 * per group, mark a message read by its numeric id, and track missed messages both as a stream
 * with a refresh call and per group. It also holds the group id of the current chat session.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.usecase.chat.ChatAuth
import com.elviren.basedomain.usecase.chat.RawChatMessage

import kotlinx.coroutines.flow.Flow

interface ChatRepository {
    suspend fun sendMessage(chatGroupId: String, message: String): Either<Failure, RawChatMessage>
    /**
     * On success this yields a Flow of messages rather than a single value, so callers consume
     * messages by collecting it.
     */
    suspend fun startChat(chatGroupId: String): Either<Failure, Flow<RawChatMessage>>
    suspend fun getChatHistory(chatGroupId: String): Either<Failure, List<RawChatMessage>>
    suspend fun setAsRead(groupId: String, msgId: Int): Either<Failure, Success>
    suspend fun getChatAuth(): Either<Failure, ChatAuth>
    suspend fun login(authKey: String, fcmToken: String): Either<Failure, ChatAuth>

    fun getMissedMessagesStream(): Flow<List<RawChatMessage>>

    suspend fun refreshMissedMessages(): Either<Failure, Success>

    suspend fun getMissedMessages(chatGroupId: String): Either<Failure, List<RawChatMessage>>

    suspend fun setCurrentChatSessionGroupID(id: String)

    fun getCurrentChatSessionGroupID(): String
}
