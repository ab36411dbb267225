/*
 * When invoked, resolves the app's util.ui TelephonyManager from Koin. It uses the component's own
 * scope if the component is a KoinScopeComponent, and Koin's root scope otherwise, passing on the
 * given qualifier and the lazily supplied parameters.
 */
package com.elviren.profile.foreignprofile

import org.koin.core.annotation.KoinInternalApi
import com.elviren.util.ui.TelephonyManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class ForeignProfileFragmentInjectTelephonyManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override fun invoke(): Any {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get<TelephonyManager>(qualifier,parameters)
    }
}
