/*
 * Holds chat state in memory: the current session's group id, and missed messages grouped by group
 * id, then by message id. The group id is read and written under a read-write lock. The
 * missed-message maps are filled whole, either for one group or for all groups at once, and can be
 * read or pruned one message or one group at a time. clear resets both.
 */
package com.elviren.basedata.repository

import com.cometchat.chat.models.BaseMessage
import com.cometchat.chat.models.TextMessage
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class ChatDb {
    private val readWriteLock = ReentrantReadWriteLock()
    var currentChatSessionGroupID: String = ""
        get() = readWriteLock.read { field }
        set(value) = readWriteLock.write { field = value }

    // Key: groupID, Value: Map of msgId to BaseMessage
    private val missedMessageCache: MutableMap<String, MutableMap<Int, BaseMessage>> =
        mutableMapOf()

    fun getMissedMessage(groupId: String, msgId: Int): BaseMessage? {
        return missedMessageCache[groupId]?.get(msgId)
    }

    fun getAllMissedMessages(): List<BaseMessage> {
        // Groups come out in insertion order, then each group's messages in insertion order.
        return missedMessageCache.values.flatMap { it.values }
    }

    fun removeMissedMessage(groupId: String, msgId: Int) {
        missedMessageCache[groupId]?.remove(msgId)
    }

    /**
     * Returns null when the group has no entry; the empty group map stays in place.
     */
    fun clearMissedMessageGroup(groupId: String): Unit? =
        missedMessageCache[groupId]?.clear()

    fun setMissedMessagesForGroup(chatGroupId: String, messageList: List<BaseMessage>) {
        // Duplicate ids keep the last message, so ids 5, 5 and 7 give two entries.
        val groupMap =
            messageList.associateBy { it.id }.toMutableMap()
        // Any map already stored for this group is replaced, not merged.
        missedMessageCache[chatGroupId] = groupMap
    }

    /**
     * Replaces the whole store, so a group with no message in [messageList] is dropped.
     */
    fun setMissedMessages(messageList: List<BaseMessage>) {
        // Clearing first means groups absent from the new list are gone afterwards.
        missedMessageCache.clear()
        messageList
            .filter { it.type == "text" && it is TextMessage }
            .groupBy { it.conversationId.validGroupId() }
            .forEach { (groupId, messages) -> setMissedMessagesForGroup(groupId, messages) }
    }

    fun clear() {
        missedMessageCache.clear()
        // The group id is reset under the write lock, like any other assignment.
        currentChatSessionGroupID = ""
    }
}
