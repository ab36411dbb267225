package com.elviren.ridesearch.searchresults

import android.view.View

import com.elviren.ridesearch.databinding.FragmentRideSearchResultDetailsBinding

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps FragmentRideSearchResultDetailsBinding.bind as a one-argument function that turns a View
 * into the binding.
 */
private object RideSearchResultDetailsFragmentBindView1 :
    FunctionReferenceImpl(1,FragmentRideSearchResultDetailsBinding::class.java,"bind", "bind(Landroid/view/View;)Lcom/elviren/ridesearch/databinding/FragmentRideSearchResultDetailsBinding;", 0)

    , Function1<View, FragmentRideSearchResultDetailsBinding> {
  override operator fun invoke(p1: View): FragmentRideSearchResultDetailsBinding =
      FragmentRideSearchResultDetailsBinding.bind(p1)
}
