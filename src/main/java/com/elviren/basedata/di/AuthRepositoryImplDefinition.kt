/*
 * Koin factory that builds AuthRepositoryImpl and returns the concrete class rather than an
 * interface.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.AuthRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthRepositoryImplDefinition : Function2<Scope, ParametersHolder, AuthRepositoryImpl> {
    /**
     * Each of the twenty-three positional scope.get() calls takes its type from the matching
     * constructor parameter, so every one of those types must already be registered. If one is
     * not, Koin fails when this factory runs, not when the module is loaded.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AuthRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
