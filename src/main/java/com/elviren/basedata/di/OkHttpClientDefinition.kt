/*
 * Builds the HTTP client through provideHttpClient. It resolves four interceptors from the scope
 * (accept-language, OAuth, no-content and user-agent) plus a DebugProvider.
 */
package com.elviren.basedata.di

import com.elviren.debugprovider.DebugProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val OkHttpClientDefinition = {
        scope: Scope,
        _: ParametersHolder,
    ->
    provideHttpClient(
        scope.get<AcceptLanguageHeaderInterceptor>(),
        scope.get<OAuthInterceptor>(),
        scope.get<NoContentInterceptor>(),
        scope.get<UserAgentWithAppVersionInterceptor>(),
        scope.get<DebugProvider>(),
    )
}
