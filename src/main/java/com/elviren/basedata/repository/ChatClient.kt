/*
 * Turns the CometChat SDK's callback API into suspend functions and a Flow, so that every SDK
 * callback ends as an Either holding either a domain Failure or a value. Two flags share the
 * state: init sets isReady, and login runs init when the SDK is not ready, then sets isLoggedIn on
 * success. getChatHistory, openChat and both missed-message fetches check isLoggedIn first and
 * return ChatFailure.Login without calling the SDK when it is false. The expected order is login
 * (which may run init), then fetch, open or send, and finally logout.
 */
package com.elviren.basedata.repository

import android.app.Application
import com.cometchat.chat.core.AppSettings
import com.cometchat.chat.core.CometChat
import com.cometchat.chat.core.MessagesRequest
import com.cometchat.chat.exceptions.CometChatException
import com.cometchat.chat.models.BaseMessage
import com.cometchat.chat.models.TextMessage
import com.cometchat.chat.models.User
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.failure.Failure.ChatFailure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.chat.RawChatMessage
import com.elviren.logging.AppLogger
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Uses the Application only to pass it to CometChat.init.
 */
class ChatClient(private val application: Application) {

    /**
     * Only login's onSuccess sets this to true; a login error or logout sets it back to false.
     */
    private var isLoggedIn: Boolean = false
    /**
     * Set by init's callbacks; when it is true, login skips init.
     */
    private var isReady: Boolean = false

    // Registers the FCM token at CometChat for push notifications
    suspend fun registerForNotifications(fcmToken: String): Either<Failure, Success> = suspendCoroutine { cont ->
        CometChat.registerTokenForPushNotification(fcmToken, object : CometChat.CallbackListener<String>() {
            override fun onSuccess(success: String?) {
                AppLogger.d("ChatClient Successfully registered for push notifications with FCM token $fcmToken on CometChat")
                // Each suspendCoroutine here must be resumed in exactly one callback, because a
                // second resume throws IllegalStateException.
                cont.resume(value = Success.right())
            }

            // Every registration error becomes NotificationRegistration, and the exception itself
            // is not logged.
            override fun onError(error: CometChatException?) {
                AppLogger.d("ChatClient Error registering FCM token $fcmToken on CometChat")
                cont.resume(ChatFailure.NotificationRegistration.left())
            }
        })
    }

    // Fetches the latest messages of the given chat group
    suspend fun getChatHistory(groupId: String): Either<Failure, List<BaseMessage?>?> {
        // Returns before any SDK call; also only logs and passes the Left through unchanged.
        if (!isLoggedIn) return ChatFailure.Login.left().also {
            AppLogger.d("ChatClient getChatHistory for $groupId - login failure")
        }

        return suspendCoroutine { cont ->
            val messagesRequest = MessagesRequest.MessagesRequestBuilder()
                .setLimit(MESSAGE_LIMIT)
                .setGUID(groupId)
                .build()

            messagesRequest?.fetchPrevious(object : CometChat.CallbackListener<List<BaseMessage?>?>() {
                override fun onSuccess(messages: List<BaseMessage?>?) {
                    // A null list from the SDK becomes an empty list, so the Right never carries
                    // null even though the type allows it.
                    cont.resume(messages?.right() ?: emptyList<BaseMessage?>().right())
                }

                override fun onError(e: CometChatException?) {
                    cont.resume(ChatFailure.ChatHistory.left())
                    AppLogger.d("ChatClient comet chat exception on fetch history with $groupId \n error: ${e?.message}")
                }
            })
        }
    }

    // init as first part of activation of the chat
    suspend fun init(): Either<Failure, Unit> =
        suspendCoroutine { cont ->
            val appSettings = AppSettings.AppSettingsBuilder()
                .subscribePresenceForAllUsers().setRegion("eu")
                .autoEstablishSocketConnection(true).build()
            // fetchPrevious and the other requests in this class depend on this SDK setup having
            // succeeded; login triggers it when isReady is false.
            CometChat.init(application, "YOUR_COMETCHAT_APP_ID", appSettings, object : CometChat.CallbackListener<String>() {
                override fun onSuccess(s: String?) {
                    cont.resume(Unit.right())
                    isReady = true
                }

                override fun onError(e: CometChatException?) {
                    // Leaves isReady false, so the next login call tries init again.
                    cont.resume(ChatFailure.InitFailure.left())
                    isReady = false
                    AppLogger.d("ChatClient comet chat exception on SDK init error: ${e?.message}")
                }
            })
        }

    // The last part of the activation of the chat
    suspend fun login(authKey: String): Either<Failure, Unit> {
        // On the first login isReady is false, so init runs; if it fails, the InitFailure Left is
        // returned as is and no login is tried. Later logins after a successful init skip this
        // step.
        val ready = if (isReady) Unit.right() else init()
        if (ready is Either.Left) {
            AppLogger.d("ChatClient chat login failure - SDK not initialized")
            return ready
        }

        return suspendCoroutine { cont ->
            CometChat.login(authKey, object : CometChat.CallbackListener<User?>() {
                override fun onSuccess(user: User?) {
                    cont.resume(Unit.right())
                    AppLogger.d("ChatClient logged in chat client")
                    // From here on the gated methods reach the SDK instead of returning
                    // ChatFailure.Login.
                    isLoggedIn = true
                }

                override fun onError(e: CometChatException?) {
                    cont.resume(ChatFailure.Login.left())
                    isLoggedIn = false
                    AppLogger.d("ChatClient comet chat exception on chat login \n error: ${e?.message}")
                }
            })
        }
    }

    fun logout() {
        // Cleared at once, before the SDK logout completes, so gated methods fail with Login right
        // away; logoutInner only logs errors and never sets the flag back.
        isLoggedIn = false
        logoutInner()
    }

    /**
     * Adds a message listener for incoming text messages of the given chat group.
     * Received messages are marked as read and emitted by the returned flow;
     * the listener is removed when the flow is closed.
     */
    fun openChat(chatGroupId: String): Either<Failure, Flow<RawChatMessage>> {
        if (!isLoggedIn) return ChatFailure.Login.left().also {
            AppLogger.d("ChatClient openChat for $chatGroupId - login failure")
        }

        // A fresh id per openChat call gives each returned flow its own listener, so removing one
        // leaves the others registered.
        val listenerId = UUID.randomUUID().toString()

        // callbackFlow is cold: the listener is added only when the flow is collected, not when
        // openChat returns.
        return callbackFlow<RawChatMessage> {
            CometChat.addMessageListener(
                listenerId,
                object : CometChat.MessageListener() {
                    override fun onTextMessageReceived(textMessage: TextMessage?) {
                        // Group conversation ids carry a "group_" prefix; for example,
                        // conversationId "group_abc" becomes "abc" and matches chatGroupId "abc".
                        // Messages from other conversations are ignored.
                        if (textMessage != null && chatGroupId == textMessage.conversationId.removePrefix("group_")) {
                            val chatMessage = textMessage.toChatRawMessage()!!
                            // Marking as read runs in a child coroutine of the producer scope, so
                            // the callback does not wait for it, and its result is discarded.
                            // trySend does not suspend, and its result is not checked.
                            launch { setAsRead(textMessage) }
                            trySend(chatMessage)
                        }
                    }
                }
            )

            // Keeps the producer alive until the collector cancels or the channel closes; the
            // listener is removed only then.
            awaitClose { CometChat.removeMessageListener(listenerId) }
        }.right()
    }

    /**
     * Fetches all unread messages.
     */
    suspend fun getAllMissedMessages(): Either<Failure, List<BaseMessage?>?> {
        // Same login gate as getChatHistory.
        if (!isLoggedIn) return ChatFailure.Login.left().also {
            AppLogger.d("ChatClient getAllMissedMessages chat login failure")
        }

        // Requests unread messages from all conversations, with no GUID and no explicit limit set.
        return suspendCoroutine { cont ->
            val messagesRequest = MessagesRequest.MessagesRequestBuilder().setUnread(true).build()

            messagesRequest?.fetchPrevious(object : CometChat.CallbackListener<List<BaseMessage?>?>() {
                override fun onSuccess(messages: List<BaseMessage?>?) {
                    cont.resume(messages?.right() ?: emptyList<BaseMessage?>().right())
                }

                override fun onError(e: CometChatException?) {
                    cont.resume(ChatFailure.MissedMessages.left())
                    AppLogger.d("ChatClient comet chat exception on getAllMissedMessages \n error: ${e?.message}")
                }
            })
        }
    }

    /**
     * Fetches the unread messages of the given chat group.
     */
    suspend fun getMissedMessages(groupId: String): Either<Failure, List<BaseMessage?>?> {
        if (!isLoggedIn) return ChatFailure.Login.left().also {
            AppLogger.d("ChatClient getMissedMessages for group $groupId - chat login failure")
        }

        return suspendCoroutine { cont ->
            val messagesRequest = MessagesRequest.MessagesRequestBuilder().setUnread(true).setGUID(groupId).build()

            messagesRequest?.fetchPrevious(object : CometChat.CallbackListener<List<BaseMessage?>?>() {
                override fun onSuccess(messages: List<BaseMessage?>?) {
                    cont.resume(messages?.right() ?: emptyList<BaseMessage?>().right())
                }

                override fun onError(e: CometChatException?) {
                    cont.resume(ChatFailure.MissedMessages.left())
                    AppLogger.d("ChatClient comet chat exception on getMissedMessages for group $groupId \n error: ${e?.message}")
                }
            })
        }
    }

    /**
     * Send a message.
     */
    suspend fun sendMessage(receiver: String, message: String): Either<Failure, RawChatMessage> =
        suspendCoroutine { cont ->
            val textMessage = TextMessage(receiver, message, "group")
            // The message text is also stored in the metadata under the key pushNotification, next
            // to the message body.
            val metadata = JSONObject(mapOf(Pair("pushNotification", message)))
            textMessage.metadata = metadata

            CometChat.sendMessage(textMessage, object : CometChat.CallbackListener<TextMessage>() {
                override fun onSuccess(txtMessage: TextMessage?) {
                    // A successful callback that delivers no message is still reported as a
                    // SendMessage failure.
                    if (txtMessage == null) {
                        cont.resume(ChatFailure.SendMessage.left())
                        AppLogger.d("ChatClient Sent chat message was null")
                    } else {
                        cont.resume(txtMessage.toChatRawMessage()!!.right())
                    }
                }

                override fun onError(error: CometChatException?) {
                    // The code ERR_BLOCKED_BY_EXTENSION maps to SendMessageExpressionFilter, so
                    // callers can tell a blocked text apart from other send errors; a null error
                    // or any other code maps to SendMessage.
                    val chatFailure = if (error?.code == "ERR_BLOCKED_BY_EXTENSION") ChatFailure.SendMessageExpressionFilter else ChatFailure.SendMessage

                    cont.resume(chatFailure.left())
                    AppLogger.d("ChatClient comet chat exception on sendMessage msg $message, receiver $receiver \n error: ${error?.message}")
                }
            })
        }

    /**
     * Marks messages as read.
     */
    suspend fun setAsRead(msg: BaseMessage): Either<Failure, Success> =
        suspendCoroutine { cont ->
            CometChat.markAsRead(msg, object : CometChat.CallbackListener<Void?>() {
                override fun onSuccess(unused: Void?) {
                    cont.resume(Success.right())
                }

                override fun onError(e: CometChatException?) {
                    // Every markAsRead error is reported as InvalidMessage, whatever its cause.
                    cont.resume(ChatFailure.InvalidMessage.left())
                    AppLogger.d("ChatClient comet chat exception on setAsRead for msg $msg chat group: ${msg.conversationId} senderId: ${msg.sender} \n error: ${e?.message}")
                }
            })
        }

    /**
     * Fire-and-forget: the result is not passed back to logout, and success does nothing.
     */
    private fun logoutInner() {
        CometChat.logout(object : CometChat.CallbackListener<String?>() {
            override fun onSuccess(s: String?) {}
            override fun onError(e: CometChatException?) {
                AppLogger.d("ChatClient comet chat exception on logout \n error: ${e?.message}")
            }
        })
    }

    /**
     * MESSAGE_LIMIT caps each getChatHistory fetch at 100 messages, passed through setLimit.
     */
    companion object {
        private const val LOG_TAG = "ChatClient"

        // Number of messages fetched for the chat history
        private const val MESSAGE_LIMIT = 100
    }
}
