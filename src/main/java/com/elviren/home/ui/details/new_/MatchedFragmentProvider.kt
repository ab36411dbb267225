/*
 * Wraps one fragment as a function returning that same instance.
 */
package com.elviren.home.ui.details.new_

import androidx.fragment.app.Fragment

class MatchedFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
