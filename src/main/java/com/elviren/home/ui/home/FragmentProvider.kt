/*
 * Wraps a fixed Fragment as a function that always returns that same instance.
 */
package com.elviren.home.ui.home

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment)  : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
