package com.elviren.home.ui.details.new_

import android.content.ComponentCallbacks

import com.elviren.util.CustomDateTimeFormatters

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Content Lazy Provider definition `CustomDateTimeFormatters` from the [Scope] of a given [ComponentCallbacks]
 *
 * @param callbacks - [ComponentCallbacks]
 * @param qualifier - Koin Qualifier (optional)
 * @param function - parameters to give to DefinitionParameters
 */
@OptIn(KoinInternalApi::class)
class CustomDateTimeFormattersProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> CustomDateTimeFormatters {
    override operator fun invoke(): CustomDateTimeFormatters {
        val qualifier: Qualifier? = qualifier
        val function: (() -> ParametersHolder)? = function
        // Looks up the component's Koin scope again on every call, so each call resolves afresh. A
        // missing definition fails when invoked, not when this provider is built.
        return callbacks.getKoinScope().get<CustomDateTimeFormatters>(qualifier, function)
    }
}
