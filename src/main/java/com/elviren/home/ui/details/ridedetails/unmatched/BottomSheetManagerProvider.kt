/*
 * Resolves a BottomSheetManager from the Koin scope of the given component on each call, so an
 * instance of this class can act as a lazy producer function.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import android.content.ComponentCallbacks
import com.elviren.baseui.views.BottomSheetManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class BottomSheetManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> BottomSheetManager {
    /**
     * Nothing is cached, and the qualifier and the unevaluated parameters lambda pass straight to
     * Koin, where null means none.
     */
    override operator fun invoke(): BottomSheetManager = callbacks.getKoinScope().get(
        clazz = BottomSheetManager::class,
        qualifier = qualifier,
        parameters = parameters,
    )
}
