/*
 * Draws the chat screen in Compose for the given ChatFragment, reading all of its state from
 * LiveData on the fragment's chatViewModel. A full-size message list fills a Box, and an input
 * area is laid over its bottom center: a closed-chat input when isClosed is true, or an error
 * banner above the message input when it is false. A new message list and opening the chat input
 * both call scrollToLatestMessage on the same list state. Tapping the list clears keyboard focus.
 */
package com.elviren.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.elviren.basedomain.failure.Failure

import kotlinx.coroutines.launch

@Suppress("FunctionName")
class ChatContent(
    private val fragment: ChatFragment
) {
    @Composable
    operator fun invoke() {
        // Box stacks its children, so the input area aligned to BottomCenter draws on top of the
        // full-size list rather than taking space below it.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            val focusManager = LocalFocusManager.current
            // Starts as an empty list until the LiveData emits, so the code below never sees null
            // messages.
            val chatMessages by fragment.chatViewModel.chatMessageData.observeAsState(emptyList())

            val lazyListState = rememberLazyListState()

            val interactionSource = remember { MutableInteractionSource() }

            // The click has no ripple indication and only clears focus from the input.
            // Arrangement.Bottom keeps a short list against the bottom edge instead of the top.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            focusManager.clearFocus()
                        }
                    ),
                state = lazyListState,
                contentPadding = PaddingValues(start = padding, end = padding),
                verticalArrangement = Arrangement.Bottom,
                content = messageListContent(
                    chatMessages = chatMessages,
                    chatFragment = fragment
                )
            )

            // Needed because onChatOpened is a plain callback rather than a composable, so it
            // cannot use LaunchedEffect and must launch the suspending scroll in this scope.
            val coroutineScope = rememberCoroutineScope()

            // Skipping the effect while the list is empty avoids a scroll when there is nothing to
            // scroll to, for example before the first emission.
            if (chatMessages.isNotEmpty()) {
                // Keyed on the list value, so each new list cancels any scroll still running and
                // starts a fresh one with the latest messages.
                LaunchedEffect(key1 = chatMessages) {
                    scrollToLatestMessage(
                        lazyListState = lazyListState,
                        messages = chatMessages
                    )
                }
            }

            // Observed with no initial value, so this is null until isClosed first emits. Null
            // falls through to the else branch, and no input is drawn until then.
            val isChatClosed by fragment.chatViewModel.isClosed.observeAsState()
            when (isChatClosed) {
                true -> {
                    // Unlike the open-chat column, this input has no top padding.
                    fragment.ClosedChatInput(
                        modifier = Modifier
                            .padding(
                                start = padding,
                                end = padding,
                                bottom = padding
                            )
                            .align(Alignment.BottomCenter)
                    )
                }

                false -> {
                    Column(
                        modifier = Modifier
                            .padding(
                                start = padding,
                                top = padding,
                                end = padding,
                                bottom = padding
                            )
                            .align(Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Also null before the first emission, and passed to ChatInput as false in
                        // that case.
                        val isSending by fragment.chatViewModel.messageStatus.observeAsState()
                        val errorState by fragment.chatViewModel.errorState.observeAsState()
                        // Remembered across recompositions, so the banner stays visible until it
                        // is tapped, even after the error event has been read.
                        var isErrorVisible by remember { mutableStateOf(false) }

                        // Reads the event through getContentIfNotHandled. Only a
                        // ChatErrorState.Error whose failure equals SendMessageExpressionFilter
                        // sets the banner visible. Any other error leaves visibility unchanged.
                        errorState?.getContentIfNotHandled()?.let {
                            if (it is ChatErrorState.Error) {
                                if (it.failure == Failure.ChatFailure.SendMessageExpressionFilter) {
                                    isErrorVisible = true
                                }
                            }
                        }

                        // Enters by sliding down from one full height above (offset -height) and
                        // exits by sliding one full height downward.
                        AnimatedVisibility(
                            visible = isErrorVisible,
                            enter = slideInVertically(
                                initialOffsetY = { -it }
                            ),
                            exit = slideOutVertically(
                                targetOffsetY = { it }
                            )
                        ) {
                            // Tapping the banner is the only place that sets isErrorVisible back
                            // to false.
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(padding))
                                    .background(color = FontColor)
                                    .padding(start = padding, end = padding)
                                    .clickable { isErrorVisible = false },
                                text = StringResource.C24_REQUEST_REJECTED_CONTENT.string(),
                                style = TextStyle(
                                    fontSize = FontSize.TEXT_MEDIUM,
                                    fontWeight = FontWeight.Medium,
                                    color = Color.Red
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                        // Placed after the banner in the column, so Arrangement.Top draws the
                        // input below any visible error.
                        fragment.ChatInput(
                            onChatOpened = {
                                coroutineScope.launch {
                                    // Scrolls using chatMessages as read at the last composition,
                                    // which is the list currently on screen.
                                    scrollToLatestMessage(
                                        lazyListState = lazyListState,
                                        messages = chatMessages
                                    )
                                }
                            },
                            onMessageSubmitted = SendMessageAction(fragment),
                            isMessageSent = isSending ?: false
                        )
                    }
                }

                else -> {
                    // NO-OP
                }
            }
        }
    }
}
