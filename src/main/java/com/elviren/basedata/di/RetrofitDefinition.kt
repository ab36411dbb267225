/*
 * Calls provideRetrofit with the scope's OkHttpClient and Moshi instances, so both must be
 * resolvable. Parameters are ignored.
 */
package com.elviren.basedata.di

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RetrofitDefinition = {
        scope: Scope,
        _: ParametersHolder,
    ->
    provideRetrofit(
        scope.get<OkHttpClient>(),
        scope.get<Moshi>(),
    )
}
