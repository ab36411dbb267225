/*
 * Looks up a Navigator in the Koin scope of the given component, using the stored qualifier and
 * parameter producer. Each invoke does a fresh lookup. The file-level opt-in covers getKoinScope,
 * which is internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.elviren.ridesearch.searchresults

import android.content.ComponentCallbacks

import com.elviren.navigation.Navigator

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class RideSearchResultDetailsFragmentInjectNavigator(
  private val thisInject: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<Navigator> {
  override operator fun invoke(): Navigator =
      thisInject.getKoinScope().get(Navigator::class, qualifier, parameters)
}
