/*
 * Function object that turns an already inflated unmatched-ride view into its generated view
 * binding by calling the binding's bind method.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import android.view.View

import com.elviren.home.databinding.FragmentUnmatchedRideBinding

internal object UnmatchedRideBinder : (View) -> FragmentUnmatchedRideBinding {
    override fun invoke(view: View) = FragmentUnmatchedRideBinding.bind(view)
}
