/*
 * Koin definition that exposes OptionalMatchingRepositoryImpl as OptionalMatchingRepository. It
 * needs only the scope's TwoGoApiService and ignores injection parameters. The explicit function
 * type fixes the bound type to the interface.
 */
package com.elviren.basedata.di

import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.OptionalMatchingRepositoryImpl
import com.elviren.basedomain.repository.OptionalMatchingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val OptionalMatchingRepositoryDefinition: (Scope, ParametersHolder) -> OptionalMatchingRepository = {
        scope: Scope,
        _: ParametersHolder,
    ->
    OptionalMatchingRepositoryImpl(
        scope.get<TwoGoApiService>(),
    )
}
