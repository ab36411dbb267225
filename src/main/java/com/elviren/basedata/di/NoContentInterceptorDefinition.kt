/*
 * Koin definition creating a NoContentInterceptor with no dependencies or parameters.
 */
package com.elviren.basedata.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NoContentInterceptorDefinition = {
        _: Scope,
        _: ParametersHolder,
    ->
    NoContentInterceptor()
}
