/*
 * Wraps a fixed Fragment as a no-argument function that returns that same instance on every call.
 */
package com.elviren.ridewizard

import androidx.fragment.app.Fragment

class StopoverViewModelOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
