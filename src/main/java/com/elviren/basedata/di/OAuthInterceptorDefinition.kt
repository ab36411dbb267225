/*
 * Builds an OAuthInterceptor for Koin from the scope's AuthDao and Authenticator, ignoring
 * injection parameters.
 */
package com.elviren.basedata.di

import com.elviren.authentication.Authenticator
import com.elviren.basedata.local.dao.AuthDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val OAuthInterceptorDefinition = {
        scope: Scope,
        _: ParametersHolder,
    ->
    OAuthInterceptor(
        scope.get<AuthDao>(),
        scope.get<Authenticator>(),
    )
}
