/*
 * Wraps the stream of notification lists produced by the chat mapping.
 */
package com.elviren.basedomain.usecase.notificationcenter

import kotlinx.coroutines.flow.Flow

data class MissedNotificationsResult(val data: Flow<List<MissedNotification>>)
