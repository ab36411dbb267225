/*
 * Koin factory that builds AboutYouRepositoryImpl and returns it as AboutYouRepository, taking its
 * three constructor dependencies from the given scope.
 */
package com.elviren.basedata.di

import com.elviren.basedata.repository.AboutYouRepositoryImpl
import com.elviren.basedomain.repository.AboutYouRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AboutYouRepositoryDefinition : Function2<Scope, ParametersHolder, AboutYouRepository> {
    /**
     * Each untyped scope.get() takes its requested type from the matching constructor parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AboutYouRepository = AboutYouRepositoryImpl(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
