/*
 * Koin definition that constructs the scheduled notifications deleter directly from the Android
 * context, returning the concrete class rather than an interface.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.ScheduledNotificationsDeleter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduledNotificationsDeleterDefinition : Function2<Scope, ParametersHolder, ScheduledNotificationsDeleter> {
    /**
     * androidContext throws if Koin was started without an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduledNotificationsDeleter =
        ScheduledNotificationsDeleter(
            scope.androidContext(),
        )
}
