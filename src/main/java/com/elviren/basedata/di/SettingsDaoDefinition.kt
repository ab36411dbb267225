/*
 * Koin definition that obtains SettingsDao from the scope's TwoGoDb rather than constructing it,
 * so the database object controls its creation.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.TwoGoDb
import com.elviren.basedata.local.dao.SettingsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsDaoDefinition : Function2<Scope, ParametersHolder, SettingsDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsDao {
        return scope.get<TwoGoDb>(null, null)
            .settingsDao()
    }
}
