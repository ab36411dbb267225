/*
 * Resolves a BottomSheetManager from the component's Koin scope on each call, passing along the
 * stored qualifier and optional parameters.
 */
package com.elviren.home.ui.home

import android.content.ComponentCallbacks

import com.elviren.baseui.views.BottomSheetManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class BottomSheetManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BottomSheetManager {
    override fun invoke(): BottomSheetManager {
        // Nothing is cached here, so repeated calls return the same manager only if Koin defines
        // it as shared.
        return callbacks.getKoinScope().get(BottomSheetManager::class, qualifier, parameters)
    }
}
