/*
 * Koin definition that creates a new CarAdapter, needing nothing from the scope or parameters.
 */
package com.elviren.basedata.di

import com.elviren.basedata.remote.adapters.CarAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CarAdapterDefinition = {
        _: Scope,
        _: ParametersHolder,
    ->
    CarAdapter()
}
