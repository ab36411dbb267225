/*
 * Builds an OutboundDateTimeAdapter around the scope's CustomDateTimeFormatters. MoshiDefinition
 * resolves this adapter by type.
 */
package com.elviren.basedata.di

import com.elviren.basedata.remote.adapters.OutboundDateTimeAdapter
import com.elviren.util.CustomDateTimeFormatters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val OutboundDateTimeAdapterDefinition = {
        scope: Scope,
        _: ParametersHolder,
    ->
    OutboundDateTimeAdapter(scope.get<CustomDateTimeFormatters>())
}
