/*
 * Resolves an AppRater from Koin each time it is invoked, acting as a deferred supplier built from
 * a component, a qualifier and parameters.
 */
package com.elviren.baseui.ui

import com.elviren.util.ui.AppRater
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Used to inject dependencies.
 */
class MainActivityInjectAppRater(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> AppRater) {

    override fun invoke(): AppRater {
        // Components that implement KoinScopeComponent use their own scope, so scoped definitions
        // are visible; all others use the root scope.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
