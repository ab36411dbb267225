/*
 * Calling this function object launches a coroutine in the given scope that waits briefly and then
 * scrolls the list to its end.
 */
package com.elviren.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.elviren.basedomain.usecase.chat.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("FunctionNaming")
private class ScrollToLatestAction(
    private val coroutineScope: CoroutineScope,
    private val scrollState: LazyListState,
    private val items: State<List<ChatMessage>>,
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            delay(350)
            // The index is the message count read after the delay, so messages added during the
            // wait are included.
            scrollState.scrollToItem(items.value.count())
        }
    }
}
