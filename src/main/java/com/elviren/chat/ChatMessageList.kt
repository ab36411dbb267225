package com.elviren.chat

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.runtime.mutableStateOf
import com.elviren.basedomain.usecase.chat.ChatMessage

private class ChatMessageList(private val items:State<List<ChatMessage?>>, private val fragment: ChatFragment):(LazyListScope)->Unit {
    override fun invoke(scope: LazyListScope) {
        val entries=items.value
        // No key, so items are keyed by position, and every item has a null content type; null
        // messages still take a slot but draw nothing.
        scope.items(entries.size,null,{null},{ index->
            when(val msg=entries[index]) {
                is ChatMessage.Foreign->{
                    with(fragment) {
                        ForeignMessage(body = msg.body, date = msg.time, senderName = msg.sentBy.name, picture = msg.sentBy.profilePictureUrl)
                    }
                }
                is ChatMessage.Own->{
                    with(fragment) {
                        OwnMessage(body = msg.body, date = msg.time)
                    }
                }
                else->{
                    // other message types are not shown
                }
            }
        })
        // extra space below the last message, twice the button size
        scope.item {
            // The height scales with buttonSize, so a buttonSize of 28 gives a 56 dp gap.
            Spacer(Modifier.height(fragment.buttonSize*2))
        }
    }
}

/**
 * The chat list's content: every message as an own or foreign bubble, then the bottom spacer.
 */
internal fun messageListContent(chatMessages: List<ChatMessage?>, chatFragment: ChatFragment): LazyListScope.() -> Unit =
    ChatMessageList(mutableStateOf(chatMessages), chatFragment)
