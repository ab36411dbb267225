/*
 * Holds the channel names subscribed for one notification type.
 */
package com.elviren.basedata.remote.model

data class NotificationSubscriptionRemote (
    val channels: List<String>,
    val notificationType: String
)
