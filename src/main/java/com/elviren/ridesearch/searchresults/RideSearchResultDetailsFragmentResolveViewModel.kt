/*
 * Resolves the RideSearchResultDetailsViewModel through Koin on demand. The view model store comes
 * from the owner producer, so the instance is kept by that owner, which need not be the fragment.
 * The Koin scope and the default creation extras always come from the fragment itself.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.elviren.ridesearch.searchresults

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class RideSearchResultDetailsFragmentResolveViewModel(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<RideSearchResultDetailsViewModel> {
  override operator fun invoke(): RideSearchResultDetailsViewModel {
      // The owner producer is called again on every invoke, so the owner must already have a
      // usable store at that point.
      val viewModelStore = ownerProducer().viewModelStore
      // Fall back to the fragment's default extras when none are produced
      val extras = extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras
      // Later calls that pass the same store and qualifier get back the instance already kept in
      // that store instead of a newly built one.
      return resolveViewModel(
          RideSearchResultDetailsViewModel::class,
          viewModelStore,
          extras = extras,
          qualifier = qualifier,
          scope = thisViewModel.getKoinScope(),
          parameters = parameters,
      )
  }
}
