/*
 * Resolves the UnmatchedRideViewModel through Koin on each call, using the fragment's Koin scope
 * for dependencies and passing the qualifier and parameters through unchanged.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The view model lives in the store of whatever owner ownerProducer returns, so giving it an
 * activity or parent owner lets several fragments share one instance.
 */
class UnmatchedRideViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> UnmatchedRideViewModel {

    // Falls back to the fragment's default creation extras when no producer yields any.
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): UnmatchedRideViewModel = resolveViewModel(
        vmClass = UnmatchedRideViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters,
    )
}
