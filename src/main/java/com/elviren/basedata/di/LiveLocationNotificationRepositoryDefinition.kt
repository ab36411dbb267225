/*
 * Koin definition that assembles the LiveLocationNotificationRepository implementation. It passes
 * the Android context held by Koin, so Koin must have been started with androidContext. It also
 * passes the scope's NotificationDao, ScheduledNotificationsDeleter, a WorkManager
 * OneTimeWorkRequest.Builder, LiveLocationSettingsDao, TwoGoApiService and
 * CustomDateTimeFormatters. Injection parameters are ignored.
 */
package com.elviren.basedata.di

import androidx.work.OneTimeWorkRequest
import com.elviren.basedata.local.dao.LiveLocationSettingsDao
import com.elviren.basedata.local.dao.NotificationDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.LiveLocationNotificationRepositoryImpl
import com.elviren.basedata.repository.ScheduledNotificationsDeleter
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.util.CustomDateTimeFormatters
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LiveLocationNotificationRepositoryDefinition: (Scope, ParametersHolder) -> LiveLocationNotificationRepository = {
        scope: Scope,
        _: ParametersHolder,
    ->
    LiveLocationNotificationRepositoryImpl(
        scope.androidContext(),
        scope.get<NotificationDao>(),
        scope.get<ScheduledNotificationsDeleter>(),
        scope.get<OneTimeWorkRequest.Builder>(),
        scope.get<LiveLocationSettingsDao>(),
        scope.get<TwoGoApiService>(),
        scope.get<CustomDateTimeFormatters>(),
    )
}
