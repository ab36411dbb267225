/*
 * Callable that always returns the fragment it was constructed with.
 */
package com.elviren.ridewizard

import androidx.fragment.app.Fragment

class SummaryViewModelOwnerFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
