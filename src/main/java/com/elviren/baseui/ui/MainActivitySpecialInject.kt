/*
 * Resolves a ConnectivityProvider from Koin each time it is invoked, using the given qualifier and
 * parameters.
 */
package com.elviren.baseui.ui

import com.elviren.connectivity.ConnectivityProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ConnectivityProvider {
    /**
     * A KoinScopeComponent resolves from its own scope, and any other component uses the Koin root
     * scope.
     */
    override fun invoke() =
        when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get<ConnectivityProvider>(ConnectivityProvider::class, qualifier, parameters)
}
