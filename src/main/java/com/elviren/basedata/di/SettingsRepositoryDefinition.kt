/*
 * Koin factory that builds SettingsRepositoryImpl and returns it as the SettingsRepository
 * interface.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.SettingsRepositoryImpl
import com.elviren.basedomain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsRepositoryDefinition : Function2<Scope, ParametersHolder, SettingsRepository> {

    /**
     * Five positional scope.get() calls each take their type from the matching constructor
     * parameter, and each of those types must be registered in the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingsRepository =
        SettingsRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
