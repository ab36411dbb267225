/*
 * Resolves a Navigator from Koin each time it is invoked, so the dependency is looked up only when
 * the supplier is called.
 */
package com.elviren.baseui.ui

import com.elviren.navigation.Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Used to inject dependencies.
 */
class MainActivityInjectNavigator(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> Navigator) {

    override fun invoke(): Navigator {
        // A scope-aware component resolves from its own scope; any other component reads from the
        // Koin root scope instead.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
