/*
 * Hands back the fragment it holds on every call.
 */
package com.elviren.profile.foreignprofile

import androidx.fragment.app.Fragment

private class ForeignProfileFragmentViewModelOwner(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
