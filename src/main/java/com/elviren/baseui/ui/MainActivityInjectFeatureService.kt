/*
 * Resolves a FeatureService from Koin on each invoke, working as a deferred supplier that holds
 * the component, qualifier and parameters.
 */
package com.elviren.baseui.ui

import com.elviren.basedomain.FeatureService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Used to inject dependencies.
 */
class MainActivityInjectFeatureService(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> FeatureService) {

    override fun invoke(): FeatureService {
        // When the component is a KoinScopeComponent, its scope is used; otherwise the lookup
        // falls back to the root scope.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
