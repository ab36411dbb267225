/*
 * Callback that sets the shared intent's data to the first-option link string resource, then
 * starts that intent from the fragment.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import android.content.Intent
import android.net.Uri

import com.elviren.base_ui.R

internal class OpenSixtFirstOptionLink(private val intent: Intent, private val fragment: UnmatchedRideFragment) :
    () -> Unit {
    override fun invoke() {
        intent.data = Uri.parse(fragment.getString(R.string.sixt_first_option_link))
        fragment.startActivity(intent)
    }
}
