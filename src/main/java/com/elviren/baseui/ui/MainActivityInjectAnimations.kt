/*
 * Resolves an Animations instance from Koin each time it is invoked, so it can serve as a lazy
 * supplier that is given a component, an optional qualifier and optional parameters.
 */
package com.elviren.baseui.ui

import com.elviren.util.ui.Animations
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Used to inject dependencies.
 */
class MainActivityInjectAnimations(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> Animations) {

    override fun invoke(): Animations {
        // A scope-aware component resolves from its own scope; any other KoinComponent falls back
        // to the global root scope.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
