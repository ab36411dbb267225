/*
 * Wraps a fragment in a no-argument function that always returns that same fragment.
 */
package com.elviren.ridesearch.searchresults

import androidx.fragment.app.Fragment

private class RideSearchResultDetailsFragmentOwnerFragment(
  private val thisViewModel: Fragment,
) : Function0<Fragment> {
  override operator fun invoke(): Fragment = thisViewModel
}
