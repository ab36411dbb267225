/*
 * Resolves NewSearchViewModel through Koin when invoked, fetching or creating it in the view-model
 * store of the owner returned by ownerProducer. Creation extras come from extrasProducer when one
 * is given, and otherwise from the fragment's defaults. Dependencies come from the fragment's Koin
 * scope, which the file-level opt-in lets it read.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.elviren.baseui.common.searchnew

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewSearchViewModelLookup(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NewSearchViewModel {
    override fun invoke(): NewSearchViewModel {
        return resolveViewModel(NewSearchViewModel::class, ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters)
    }
}
