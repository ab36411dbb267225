/*
 * Resolves a FullScreenManager from the Koin scope of the given component each time it is invoked,
 * passing along the optional qualifier and the parameter supplier; the file-level opt-in permits
 * the internal getKoinScope call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.elviren.baseui.common.searchnew

import android.content.ComponentCallbacks

import com.elviren.util.ui.FullScreenManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FullScreenManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FullScreenManager {
    override fun invoke(): FullScreenManager = callbacks.getKoinScope()
        .get(FullScreenManager::class, qualifier, parameters)
}
