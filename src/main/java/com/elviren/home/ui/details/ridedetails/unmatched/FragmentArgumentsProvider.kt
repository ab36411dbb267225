/*
 * Supplies a fragment's arguments bundle on demand and throws IllegalStateException if the
 * fragment has none.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override operator fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
