/*
 * Returns the same Fragment it was built with, unchanged, on every call.
 */
package com.elviren.ridewizard

import androidx.fragment.app.Fragment

class FreeSeatsFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
