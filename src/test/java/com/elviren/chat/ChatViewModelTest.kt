/*
 * Checks ChatViewModel's rules on a view model built by hand, with repositories from the fake
 * helper. The helper maps method names to lambdas over each call's argument array. The
 * ChatRepository lambdas record what is marked read, what is sent and which session group is set,
 * so the tests can assert on those lists. The AuthRepository always answers AccessTokenError, so
 * loading the chat data fails, the title turns into an InitFailure and the chat is closed. Results
 * are awaited by idling the main looper.
 */
package com.elviren.chat

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.fake
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.ChatRepository
import com.elviren.basedomain.repository.RideIntentRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.chat.ChatMessage
import com.elviren.basedomain.usecase.chat.GetChatData
import com.elviren.basedomain.usecase.chat.RawChatMessage
import com.elviren.basedomain.usecase.chat.RawChatMessageToChatMessageMapper
import com.elviren.basedomain.usecase.chat.SendMessage
import com.elviren.basedomain.usecase.chat.SetAllMessagesRead
import com.elviren.basedomain.usecase.chat.SetChatSessionId
import com.elviren.basedomain.model.core.Success
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.TestContextProvider
import com.elviren.util.CustomDateTimeFormatters
import com.elviren.util.ui.Vibrator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import java.util.Locale

/** The chat screen's rules: unread messages are marked read, a chat that can't start is closed, empty text is refused. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {
    /**
     * Holds the message ids passed as the second argument of setAsRead.
     */
    private val read = mutableListOf<Int>()
    /**
     * Holds the texts passed as the second argument of sendMessage.
     */
    private val sent = mutableListOf<String>()
    /**
     * Holds the group id passed to setCurrentChatSessionGroupID.
     */
    private val sessions = mutableListOf<String>()
    /**
     * These two unread messages, with ids 7 and 8, are returned for any getMissedMessages call.
     */
    private val unread = listOf(
        RawChatMessage("g1", 7, LocalDateTime.now(), "hello", "other"),
        RawChatMessage("g1", 8, LocalDateTime.now(), "are you there?", "other"),
    )
    /**
     * sendMessage echoes the group and text back as a message with id 9 from the sender "me". The
     * second test checks that the view model shows this echo as its own message.
     */
    private val chat = fake<ChatRepository>(
        "getMissedMessages" to { _ -> unread.right() },
        "setAsRead" to { args -> read.add(args[1] as Int); Success.right() },
        "setCurrentChatSessionGroupID" to { args -> sessions.add(args[0] as String); Unit },
        "sendMessage" to { args ->
            sent.add(args[1] as String); RawChatMessage(args[0] as String, 9, LocalDateTime.now(), args[1] as String, "me").right()
        },
    )
    /**
     * The view model, SendMessage and the mapper all share these formatters, which use the German
     * locale.
     */
    private val formatters = CustomDateTimeFormatters(Locale.GERMANY)
    private val viewModel = ChatViewModel(
        TestContextProvider(), formatters,
        GetChatData(
            fake<RideIntentRepository>(), chat,
            fake<AuthRepository>("getCurrentAuth" to { _ -> Failure.AccessTokenError.left() }),
            RawChatMessageToChatMessageMapper(formatters),
        ),
        SendMessage(chat, formatters), SetAllMessagesRead(chat),
        Vibrator(ApplicationProvider.getApplicationContext()), SetChatSessionId(chat), Navigator(),
    )
    private val errors = mutableListOf<ChatErrorState>()

    /**
     * Gives up silently after 300 rounds, about 3 s, so a timeout only shows when the assertions
     * that follow fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun `opening a chat marks its unread messages read, and a chat that can't start is closed`() {
        viewModel.isClosed.observeForever {}
        viewModel.onResumed(chatGroupId = "g1")
        // Marking messages read and closing the chat happen independently, so the wait covers
        // both.
        idleUntil { read.size == 2 && viewModel.isClosed.value == true }
        // The ids arrive in the order getMissedMessages returned them.
        assertEquals(listOf(7, 8), read)
        assertEquals(listOf("g1"), sessions)
        assertEquals(true, viewModel.isClosed.value)
        // The AccessTokenError from getCurrentAuth is reported as InitFailure.
        assertEquals(Failure.ChatFailure.InitFailure, (viewModel.rideTitle.value as Resource.Error).failure)
    }

    @Test
    fun `an empty message is refused and a sent one is shown as own`() {
        viewModel.errorState.observeForever { it.getContentIfNotHandled()?.let(errors::add) }
        viewModel.chatMessageData.observeForever {}
        viewModel.onResumed(chatGroupId = "g1")
        viewModel.sendMessage("")
        idleUntil { errors.isNotEmpty() }
        assertEquals(listOf(ChatErrorState.Error(Failure.ChatFailure.InvalidMessage)), errors)
        // Nothing was sent, so the empty text is refused before the repository is called.
        assertTrue(sent.isEmpty())

        viewModel.sendMessage("on my way")
        idleUntil { errors.size == 2 }
        // A successful send emits NoError as the second event.
        assertEquals(ChatErrorState.NoError, errors.last())
        assertEquals(listOf("on my way"), sent)
        assertEquals("on my way", (viewModel.chatMessageData.value!!.last() as ChatMessage.Own).body)
        // The message status is false once the send has finished.
        assertEquals(false, viewModel.messageStatus.value)
    }
}
