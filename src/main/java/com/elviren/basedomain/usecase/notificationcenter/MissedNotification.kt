/*
 * Notification kinds for the notification center; Chat holds a group's message count, newest
 * message, sender and display title.
 */
package com.elviren.basedomain.usecase.notificationcenter

sealed class MissedNotification {
    data class Lottery(val shouldShow: Boolean)



    data class Chat(
        val chatGroupId: String,
        val messageCount: Int,
        val lastMessageFrom: ChatPerson,
        val lastMessage: LastMessage,
        val notificationTitle: String
    ) : MissedNotification()
}
