/*
 * Resolves RideSearchViewModel through Koin in the fragment's Koin scope each time it is invoked.
 * The view model store comes from the owner producer, so the owner it returns decides the view
 * model's lifetime and who shares it. The qualifier and parameters pass through unchanged.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.elviren.ridesearch.mainpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RideSearchViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
): () -> ViewModel {
    override fun invoke(): ViewModel {
        return resolveViewModel(
            RideSearchViewModel::class, ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters
        )
    }
}
