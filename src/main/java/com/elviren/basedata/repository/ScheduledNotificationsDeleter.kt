/*
 * Cancels a scheduled WorkManager job by its id.
 */
package com.elviren.basedata.repository

import android.content.Context
import androidx.work.WorkManager
import java.util.UUID

class ScheduledNotificationsDeleter(private val context: Context) {
    fun deleteScheduledNotificationById(uuid: String) {
        // UUID.fromString throws on a malformed id string.
        WorkManager.getInstance(context).cancelWorkById(UUID.fromString(uuid))
    }
}
