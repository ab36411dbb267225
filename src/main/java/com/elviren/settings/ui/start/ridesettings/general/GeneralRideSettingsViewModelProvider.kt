/*
 * Resolves a GeneralRideSettingsViewModel through Koin each time this no-argument function is
 * invoked. The view model store comes from ownerProducer, the creation extras come from
 * extrasProducer or else the fragment's defaults, and the Koin scope comes from the fragment. The
 * qualifier and parameters are passed through unchanged.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class GeneralRideSettingsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition? = null
) : () -> GeneralRideSettingsViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): GeneralRideSettingsViewModel {
        // ownerProducer is called on every invoke, so the store owner is looked up at resolution
        // time rather than at construction.
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Resolution always uses the fragment's own Koin scope, even when ownerProducer returns a
        // different store owner.
        return resolveViewModel(
            GeneralRideSettingsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
