/*
 * Resolves a TelephonyManager from Koin whenever it is invoked, deferring the lookup until the
 * supplier is called with its stored qualifier and parameters.
 */
package com.elviren.baseui.ui

import com.elviren.util.ui.TelephonyManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Used to inject dependencies.
 */
class MainActivityInjectTelephonyManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> TelephonyManager) {

    override fun invoke(): TelephonyManager {
        // Scope-aware components resolve from their own scope, so scoped definitions are
        // reachable; other components use the root scope.
        val scope = (component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
