/*
 * Wraps a list of per-type subscriptions as one payload object.
 */
package com.elviren.basedata.remote.model

data class NotificationSubscriptionsRemote (
    val types: List<NotificationSubscriptionRemote>
)
