/*
 * Wraps an already inflated view in the generated ride search binding, using one stateless
 * singleton.
 */
package com.elviren.ridesearch.mainpage

import android.view.View
import com.elviren.ridesearch.databinding.FragmentRidesearchBinding

internal object RideSearchBindingFactory: (View) -> FragmentRidesearchBinding {
    override fun invoke(view: View): FragmentRidesearchBinding = FragmentRidesearchBinding.bind(view)
}
