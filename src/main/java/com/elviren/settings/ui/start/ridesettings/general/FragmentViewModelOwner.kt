/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.fragment.app.Fragment

internal class FragmentViewModelOwner(private val fragment: Fragment) :
    () -> Fragment {

    override fun invoke(): Fragment = fragment
}
