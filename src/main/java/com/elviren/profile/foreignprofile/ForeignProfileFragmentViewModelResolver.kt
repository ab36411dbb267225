/*
 * Produces the ForeignProfileViewModel when invoked. It asks ownerProducer for the
 * ViewModelStoreOwner and picks the creation extras. Koin's resolveViewModel then creates the
 * instance, or reuses the one already in that owner's store, using the fragment's Koin scope, the
 * qualifier and the parameters.
 */
package com.elviren.profile.foreignprofile

import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class ForeignProfileFragmentViewModelResolver(
    val fragment: Fragment, private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?,
) : () -> ForeignProfileViewModel {
    override fun invoke(): ForeignProfileViewModel {
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // Falls back to the fragment's default extras when no producer is given or it yields null
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // The key argument is null, so key selection is left to resolveViewModel.
        return resolveViewModel(ForeignProfileViewModel::class, store, null, extras, qualifier,
            fragment.getKoinScope(), parameters)
    }
}
