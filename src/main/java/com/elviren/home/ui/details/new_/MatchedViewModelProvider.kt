/*
 * Resolves MatchedViewModel through Koin each time it is invoked, using the store of the owner
 * that ownerProducer returns, the fragment's Koin scope, and the given qualifier and parameters.
 */
package com.elviren.home.ui.details.new_

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class MatchedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MatchedViewModel {
    override operator fun invoke(): MatchedViewModel {
        // ownerProducer runs on every invocation, so the owner is looked up only when the view
        // model is requested.
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to the fragment's default extras when no producer is given or it yields none
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope comes from the fragment, not the owner, so definitions resolve in the
        // fragment's Koin scope.
        val scope = fragment.getKoinScope()
        return resolveViewModel<MatchedViewModel>(
            vmClass = MatchedViewModel::class,
            viewModelStore = viewModelStore,
            key = null,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
