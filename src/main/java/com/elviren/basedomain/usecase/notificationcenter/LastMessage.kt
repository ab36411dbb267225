/*
 * Holds the time and text of a chat group's newest message.
 */
package com.elviren.basedomain.usecase.notificationcenter

import java.time.LocalDateTime

data class LastMessage(val sentAt: LocalDateTime, val content: String)
