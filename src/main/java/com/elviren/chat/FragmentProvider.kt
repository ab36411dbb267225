/*
 * Wraps a fragment as a no-argument function that returns that same fragment.
 */
package com.elviren.chat

import androidx.fragment.app.Fragment

@Suppress("FunctionName")
class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
