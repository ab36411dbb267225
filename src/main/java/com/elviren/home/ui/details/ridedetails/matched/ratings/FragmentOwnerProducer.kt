/*
 * Supplies one fixed fragment as a producer, returning the same instance on every call.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
