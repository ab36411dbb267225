/*
 * Koin definition that builds a NotificationDao backed by the SharedPreferences registered under
 * the "private" qualifier; parameters are ignored.
 */
package com.elviren.basedata.di

import android.content.SharedPreferences
import com.elviren.basedata.local.dao.NotificationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object NotificationDaoDefinition : Function2<Scope, ParametersHolder, NotificationDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationDao {
        return NotificationDao(
            scope.get<SharedPreferences>(
                named("private"),
                null
            )
        )
    }
}
