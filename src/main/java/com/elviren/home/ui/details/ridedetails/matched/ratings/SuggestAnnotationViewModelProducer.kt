/*
 * Resolves SuggestAnnotationViewModel through Koin when invoked. It stores the view model in the
 * ViewModelStore of whichever owner ownerProducer returns at that moment, and resolves it within
 * the fragment's Koin scope.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class SuggestAnnotationViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<ViewModel> {
    /**
     * Creation extras come from extrasProducer when one is supplied, and from the fragment's
     * default extras otherwise. No explicit store key is passed, and qualifier and parameters go
     * through unchanged.
     */
    override fun invoke(): SuggestAnnotationViewModel = resolveViewModel(
        SuggestAnnotationViewModel::class,
        ownerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters,
    )
}
