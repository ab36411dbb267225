/*
 * Builds Moshi through provideMoshi, handing it the scope's OutboundDateTimeAdapter and
 * CarAdapter, which are themselves Koin definitions.
 */
package com.elviren.basedata.di

import com.elviren.basedata.remote.adapters.CarAdapter
import com.elviren.basedata.remote.adapters.OutboundDateTimeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MoshiDefinition = {
        scope: Scope,
        _: ParametersHolder,
    ->
    provideMoshi(
        scope.get<OutboundDateTimeAdapter>(),
        scope.get<CarAdapter>(),
    )
}
