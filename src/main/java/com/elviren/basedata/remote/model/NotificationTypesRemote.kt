/*
 * Wraps a list of notification type descriptions as one payload.
 */
package com.elviren.basedata.remote.model

data class NotificationTypesRemote (
    val types: List<NotificationTypeRemote>
)
