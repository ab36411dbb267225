package com.elviren.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.elviren.basedomain.usecase.chat.ChatMessage

private suspend fun scrollToLatestMessage(scrollState: LazyListState, items:State<List<ChatMessage?>>) {
    val list=items.value
    // Index list.size is one past the last message, so with three messages this targets index 3,
    // the bottom spacer item in ChatMessageList.
    scrollState.scrollToItem(list.size)
}
