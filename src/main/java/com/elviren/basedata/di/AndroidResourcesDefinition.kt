/*
 * Koin definition that supplies the Resources of the Android context the container was started
 * with, looked up again on every call.
 */
package com.elviren.basedata.di

import android.content.res.Resources
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// android.content.res.Resources
internal object AndroidResourcesDefinition : Function2<Scope, ParametersHolder, Resources> {
    override fun invoke(scope: Scope, params: ParametersHolder): Resources {
        return scope.androidContext().resources
    }
}
