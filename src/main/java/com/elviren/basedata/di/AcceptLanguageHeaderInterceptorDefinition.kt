/*
 * Builds an AcceptLanguageHeaderInterceptor from the scope's LocalisationDao for Koin, ignoring
 * any injection parameters.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.LocalisationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AcceptLanguageHeaderInterceptorDefinition = {
        scope: Scope,
        _: ParametersHolder,
    ->
    AcceptLanguageHeaderInterceptor(
        scope.get<LocalisationDao>(),
    )
}
