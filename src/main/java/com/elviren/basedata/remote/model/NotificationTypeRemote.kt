/*
 * Describes one notification type, with optional mandatoryChannels and mandatoryOnce values.
 */
package com.elviren.basedata.remote.model

data class NotificationTypeRemote (
    val notificationType: String,
    val mandatoryChannels: List<String>?,
    val mandatoryOnce: Boolean?
)
