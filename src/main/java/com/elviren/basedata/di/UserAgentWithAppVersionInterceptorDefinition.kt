/*
 * Builds a UserAgentWithAppVersionInterceptor from the scope's PackageNameProvider, ignoring
 * injection parameters. OkHttpClientDefinition resolves it.
 */
package com.elviren.basedata.di

import com.elviren.packageprovider.PackageNameProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UserAgentWithAppVersionInterceptorDefinition = {
        scope: Scope,
        _: ParametersHolder,
    ->
    UserAgentWithAppVersionInterceptor(
        scope.get<PackageNameProvider>(),
    )
}
