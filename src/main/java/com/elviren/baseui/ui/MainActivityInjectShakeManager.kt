/*
 * Resolves a ShakeManager from Koin on every invoke, acting as a deferred supplier built from a
 * component, a qualifier and parameters.
 */
package com.elviren.baseui.ui

import com.elviren.util.ShakeManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Used to inject dependencies.
 */
class MainActivityInjectShakeManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> ShakeManager) {

    override fun invoke(): ShakeManager {
        // The component's own scope is used when it implements KoinScopeComponent; otherwise the
        // root scope answers the request.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
