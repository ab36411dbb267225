/*
 * Resolves a Navigator from the component's Koin scope on each call, using the stored qualifier
 * and optional parameters, in the same way as the bottom-sheet manager provider.
 */
package com.elviren.home.ui.home

import android.content.ComponentCallbacks

import com.elviren.navigation.Navigator

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class NavigatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Navigator {
    override fun invoke(): Navigator {
        // The lookup happens on each call and nothing is cached.
        return callbacks.getKoinScope().get(Navigator::class, qualifier, parameters)
    }
}
