/*
 * Supplies HomeViewModel through Koin's resolveViewModel and keeps it in the ViewModelStore of the
 * owner that ownerProducer returns. Extras come from extrasProducer when it is given and from the
 * fragment's defaults otherwise; the fragment's Koin scope, the qualifier and the parameters drive
 * resolution.
 */
package com.elviren.home.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class HomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) :  () -> HomeViewModel {

    override fun invoke(): HomeViewModel {
        // The owner is read on each call.
        val mStore = ownerProducer().viewModelStore
        val creationExtras =
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // No explicit key is passed, so Koin chooses the key.
        return resolveViewModel(
            HomeViewModel::class,
            mStore,
            null,
            creationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
