/*
 * Wraps FragmentHomeBinding.bind as a function object that maps a root view to its binding.
 */
package com.elviren.home.ui.home

import android.view.View
import com.elviren.home.databinding.FragmentHomeBinding

private object BindFragmentHomeBinding : (View) -> FragmentHomeBinding {
    override fun invoke(view: View): FragmentHomeBinding =
        FragmentHomeBinding.bind(view)

}
