/*
 * Looks up a FullScreenImageManager in the Koin scope of the given component, using the stored
 * qualifier and parameter producer. Each invoke does a fresh lookup, and the class keeps no
 * instance. The file-level opt-in is needed because getKoinScope is internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.elviren.ridesearch.searchresults

import android.content.ComponentCallbacks

import com.elviren.util.ui.FullScreenImageManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class RideSearchResultDetailsFragmentInjectFullScreenImageManager(
  private val thisInject: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<FullScreenImageManager> {
  override operator fun invoke(): FullScreenImageManager =
      thisInject.getKoinScope().get(FullScreenImageManager::class, qualifier, parameters)
}
