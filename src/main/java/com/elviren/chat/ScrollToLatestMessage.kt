/*
 * Jumps the list, without animation, to index messages.size: with 3 messages that is index 3, just
 * past the last one.
 */
package com.elviren.chat

import androidx.compose.foundation.lazy.LazyListState
import com.elviren.basedomain.usecase.chat.ChatMessage

internal suspend fun scrollToLatestMessage(lazyListState: LazyListState, messages: List<ChatMessage?>) {
    val list=messages
    lazyListState.scrollToItem(list.size)
}
