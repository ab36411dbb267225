/*
 * Builds a LiveLocationSettingsDao for Koin around the "private" preferences single. It shares
 * that one preferences instance with the RideSearchDao and SharedPrefDao definitions.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.LiveLocationSettingsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// com.elviren.basedata.local.dao.LiveLocationSettingsDao
internal object LiveLocationSettingsDaoDefinition : Function2<Scope, ParametersHolder, LiveLocationSettingsDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): LiveLocationSettingsDao {
        return LiveLocationSettingsDao(scope.get(named("private")))
    }
}
