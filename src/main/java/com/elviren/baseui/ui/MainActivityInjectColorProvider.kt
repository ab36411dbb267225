/*
 * Resolves a ColorProvider from Koin on every invoke, giving a lazily evaluated supplier bound to
 * a component, an optional qualifier and optional parameters.
 */
package com.elviren.baseui.ui

import com.elviren.baseui.common.ColorProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Used to inject dependencies.
 */
class MainActivityInjectColorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> ColorProvider) {

    override fun invoke(): ColorProvider {
        // The scope comes from the component when it is scope-aware; otherwise resolution goes
        // through the Koin root scope.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
