/*
 * A WorkManager worker whose constructor calls createUpcomingRideNotificationChannel on a
 * Koin-injected AppNotificationManager. doWork does nothing and reports success, so enqueuing it
 * once sets up the channel.
 */
package com.elviren.baseui.common

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elviren.baseui.AppNotificationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OneTimeScheduleWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams),
    KoinComponent {
    private val appNotificationManager: AppNotificationManager by inject()

    init {
        // The lazy inject delegate resolves the manager here, on its first access during
        // construction.
        appNotificationManager.createUpcomingRideNotificationChannel(context)
    }

    override fun doWork(): Result {
        // this is only to create the notification channel
        return Result.success()
    }
}
