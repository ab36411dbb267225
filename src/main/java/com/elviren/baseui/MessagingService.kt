/*
 * Turns incoming Firebase push data into local notifications, driven by the payload keys. A push
 * with an intentId and a listed action starts a job on the IO scope. The job checks auth, waits
 * five seconds, refreshes ride intents, then builds and shows a ride notification. A push with a
 * "message" key is parsed as a CometChat message. A text message gets a chat notification and a
 * missed-message refresh. Dependencies are resolved lazily through Koin on first use.
 */
package com.elviren.baseui

import com.cometchat.chat.helpers.CometChatHelper
import com.cometchat.chat.models.TextMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.usecase.home.RefreshMissedMessages
import com.elviren.logging.AppLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessagingService : FirebaseMessagingService(), KoinComponent {
    /**
     * Holds only the most recently launched ride job, overwritten on each matching push; onDestroy
     * cancels this one.
     */
    private var newRideNotificationJob: Job? = null
    /**
     * Both branches launch onto this IO-backed scope, so the work runs off the thread that
     * delivered the push.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun onMessageReceived(message: RemoteMessage) {
        AppLogger.d("$LOG_TAG Received push notification $message content: ${message.data.entries.joinToString()}")

        // Both keys must be present to take the ride path; a push lacking either falls through to
        // the CometChat check.
        if (message.data["intentId"] != null && message.data["action"] != null) {
            val action = message.data["action"]!!
            // Actions are matched exactly against the three listed strings, and any other action
            // is dropped without a notification.
            if (action in listOfCasesWhenShouldShowNotification) {
                newRideNotificationJob = coroutineScope.launch {
                    // When getCurrentAuth returns a Left value, the job ends before refreshing or
                    // notifying.
                    if (authRepository.getCurrentAuth().isLeft) {
                        return@launch
                    }
                    delay(5000L)
                    // Runs after the delay and before the notification is built, so the
                    // notification is created only once this call returns.
                    rideIntentRepository.refresh()
                    val notification =
                        notificationManager.createRidePushNotification(
                            this@MessagingService,
                            action,
                            message.data["intentId"] ?: run {
                                AppLogger.e(
                                    LOG_TAG,
                                    "Got message $message but intentId does not exist"
                                )
                                ""
                            },
                            message.data["title"] ?: "",
                            message.data["body"] ?: ""
                        )
                    notificationManager.showNotification(
                        this@MessagingService,
                        notification,
                    )
                }
            }
        } else if (message.data["message"] != null) {
            AppLogger.d("$LOG_TAG New CometChat message ${message.data["message"]!!}")
            // Only a TextMessage result is handled; every other parsed message type produces
            // nothing.
            CometChatHelper.processMessage(JSONObject(message.data["message"]!!)).let {
                when (it) {
                    is TextMessage -> {
                        coroutineScope.launch {
                            // Takes the segment after the first underscore, so "a_b_c" yields "b".
                            val conversationId = it.conversationId.split("_")[1]
                            // A null result from createChatNotification means no notification is
                            // shown.
                            notificationManager.createChatNotification(
                                this@MessagingService,
                                conversationId,
                                it.sender.name,
                                it.text
                            )?.let { notification ->
                                notificationManager.showNotification(this@MessagingService, notification)
                            }
                        }

                        // Runs on the calling thread right after the launch, without waiting for
                        // the chat notification.
                        refreshMissedMessages.invoke(BaseUseCase.None())
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        newRideNotificationJob?.cancel()
        super.onDestroy()
    }


    override fun onNewToken(token: String) {
        AppLogger.d("$LOG_TAG new token $token")
        // The token is only logged and passed on; nothing here stores or uploads it.
        super.onNewToken(token)
    }

    private val notificationManager: AppNotificationManager by inject()
    private val refreshMissedMessages: RefreshMissedMessages by inject()
    private val rideIntentRepository: RideIntentRepository by inject()
    private val authRepository: AuthRepository by inject()

    companion object {
        private const val LOG_TAG = "MessagingService"

        private val listOfCasesWhenShouldShowNotification = listOf(
            "IntentCanceledMatchByOther",
            "IntentUpdateMatch",
            "IntentCreatedMatch"
        )
    }
}
