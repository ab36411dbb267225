/*
 * Resolves an EmailManager from Koin whenever it is invoked, so lookup is deferred until first use
 * rather than done at construction.
 */
package com.elviren.baseui.ui

import com.elviren.baseui.common.EmailManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Used to inject dependencies.
 */
class MainActivityInjectEmailManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> EmailManager) {

    override fun invoke(): EmailManager {
        // A KoinScopeComponent supplies its own scope, which can see scoped definitions; a plain
        // KoinComponent resolves from the root scope.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
