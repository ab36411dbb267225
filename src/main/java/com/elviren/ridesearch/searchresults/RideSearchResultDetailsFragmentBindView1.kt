/*
 * Turns an already inflated fragment view into its generated view binding by calling bind on it,
 * and exposes this as a function value.
 */
package com.elviren.ridesearch.searchresults

import android.view.View

import com.elviren.ridesearch.databinding.FragmentRideSearchResultDetailsBinding


private object RideSearchResultDetailsFragmentBindView1 :
    Function1<View, FragmentRideSearchResultDetailsBinding> {
  override operator fun invoke(view: View): FragmentRideSearchResultDetailsBinding =
      FragmentRideSearchResultDetailsBinding.bind(view)
}
