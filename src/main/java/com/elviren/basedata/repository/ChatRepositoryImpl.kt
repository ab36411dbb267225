/*
 * Connects the chat client, a local chat store and the backend API to the domain chat repository.
 * Missed messages come from the chat client, are saved in `chatDb`, and are pushed to a state flow
 * without the group whose session is open. `setAsRead` removes one message from the store and
 * rebuilds the flow. The open group's id lives in `chatDb`, is set by `startChat` or
 * `setCurrentChatSessionGroupID`, and filters the flow. SDK messages become `RawChatMessage` only
 * if they are text.
 */
package com.elviren.basedata.repository

import com.cometchat.chat.models.BaseMessage
import com.cometchat.chat.models.TextMessage
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.ChatCredentialsRequest
import com.elviren.basedata.remote.model.CreateChatUserRequest
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.map
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.chat.ChatAuth
import com.elviren.basedomain.usecase.chat.RawChatMessage
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class ChatRepositoryImpl(
    private val userDao: UserDao,
    private val authDao: AuthDao,
    private val chatClient: ChatClient,
    private val apiService: TwoGoApiService,
    private val chatDb: ChatDb
) : ChatRepository {
    /**
     * Holds the last list pushed by `refreshMissedMessages` or `setAsRead`. It starts empty, so
     * collectors see an empty list before the first refresh.
     */
    private val missedMessagesFlow: MutableStateFlow<List<RawChatMessage>> = MutableStateFlow(emptyList())

    override fun getMissedMessagesStream(): Flow<List<RawChatMessage>> =
        missedMessagesFlow


    /**
     * The chat user is created with the backend first, then credentials are fetched for the same
     * `userId`, and their token becomes the `ChatAuth`.
     */
    override suspend fun getChatAuth(): Either<Failure, ChatAuth> = requestWithTry {
        val userId = (authDao).getCurrentAuthInfoOrThrowException().userId
        // For example, "Ana" and "Ruiz" give "Ana Ruiz".
        val userName =
            with(userDao.getUserOrThrowException()) { firstName + " " + lastName }
        val userEmail = authDao.getCurrentUser()!!.email

        apiService.createChatUser(CreateChatUserRequest(userId, userName, userEmail))

        apiService.getChatCredentials(ChatCredentialsRequest(userId))
            .let { chatCredentials ->
                ChatAuth(chatCredentials.authToken)
            }
    }

    /**
     * A null list from the client becomes empty, and null entries are dropped before any
     * filtering.
     */
    override suspend fun refreshMissedMessages(): Either<Failure, Success> =
        chatClient.getAllMissedMessages().map { it.orEmpty().filterNotNull() }.map { messages ->
            val missedNonChatGroupMessages = messages
                .filter { it.conversationId.validGroupId() != getCurrentChatSessionGroupID() }
                .mapNotNull { it.toChatRawMessage() }
            // With session "42" open, a message with `conversationId` "group_42" is stripped to
            // "42", so it is left out of the flow but still stored below.
            missedMessagesFlow.value = missedNonChatGroupMessages

            // The store is replaced with every missed text message, including those of the open
            // group. The flow gets them without the open group's.
            chatDb.setMissedMessages(messages)
            Success
        }

    override suspend fun setCurrentChatSessionGroupID(id: String) {
        chatDb.currentChatSessionGroupID = id
    }

    override fun getCurrentChatSessionGroupID() =
        chatDb.currentChatSessionGroupID

    override suspend fun login(
        authKey: String,
        fcmToken: String
    ): Either<Failure, ChatAuth> =
        when (val loginResult = chatClient.login(authKey)) {
            is Either.Left -> loginResult
            is Either.Right -> {
                // Notifications are registered only after a successful login. A failed login is
                // returned unchanged.
                chatClient.registerForNotifications(fcmToken)
                // The returned auth wraps the `authKey` that was passed in, not a value from the
                // client.
                right(ChatAuth(authKey))
            }
        }

    /**
     * If the message is not in the store, nothing is sent and `InvalidMessage` is returned.
     */
    override suspend fun setAsRead(groupId: String, msgId: Int): Either<Failure, Success> =
        chatDb.getMissedMessage(groupId, msgId)?.let { missedMessage ->
            chatDb.removeMissedMessage(groupId, msgId)

            chatClient.setAsRead(missedMessage)

            // The flow is rebuilt from the store. The read message and the open group's messages
            // are left out, as in `refreshMissedMessages`.
            val remainingMessages = chatDb.getAllMissedMessages()
                .mapNotNull { it.toChatRawMessage() }
                .filterNot { it.groupId == groupId && it.id == msgId }
                .filterNot { it.groupId == getCurrentChatSessionGroupID() }
            missedMessagesFlow.value = remainingMessages
            right(Success)
        } ?: left(Failure.ChatFailure.InvalidMessage)

    override suspend fun sendMessage(
        chatGroupId: String,
        message: String
    ): Either<Failure, RawChatMessage> =
        chatClient.sendMessage(chatGroupId, message)

    override suspend fun startChat(chatGroupId: String):
            Either<Failure, Flow<RawChatMessage>> {
        // The session id is stored before opening, so it stays set even if `openChat` returns a
        // failure.
        chatDb.currentChatSessionGroupID = chatGroupId
        return chatClient.openChat(chatGroupId)
    }

    override suspend fun getChatHistory(chatGroupId: String):
            Either<Failure, List<RawChatMessage>> =
        when (val rawChatHistory = chatClient.getChatHistory(chatGroupId)) {
            is Either.Left -> rawChatHistory
            is Either.Right -> right(
                rawChatHistory.b.orEmpty().mapNotNull {
                    // Null entries and non-text messages are dropped.
                    it?.toChatRawMessage()
                }
            )
        }

    /**
     * Reads from the chat client, not the store. Both "group_42" and "42" match messages of group
     * "42".
     */
    override suspend fun getMissedMessages(chatGroupId: String):
            Either<Failure, List<RawChatMessage>> =
        chatClient.getAllMissedMessages().map { messages ->
            messages.orEmpty().mapNotNull { it?.toChatRawMessage() }
                .filter { it.groupId == chatGroupId.validGroupId() }
        }
}

/**
 * "group_42" becomes "42". Ids without the prefix are returned unchanged.
 */
internal fun String.validGroupId(): String = removePrefix("group_")

fun BaseMessage.toChatRawMessage(): RawChatMessage? =
    if (this.type != "text" || this !is TextMessage) {
        null
    } else {
        this.run {
            // `sentAt` is read as epoch seconds and turned into local time in the device's default
            // zone.
            RawChatMessage(
                groupId = conversationId.validGroupId(),
                id = id,
                time = Instant.ofEpochSecond(sentAt)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime(),
                body = text,
                senderId = sender.uid
            )
        }
    }
