/*
 * Click action that asks the fragment's telephonyManager to dial the profile's telephone number,
 * using the fragment's activity as context.
 */
package com.elviren.profile.foreignprofile

import com.elviren.profile.model.ForeignProfileInfoUI

class CallNumberAction(
    private val fragment: ForeignProfileFragment,
    private val info: ForeignProfileInfoUI
) : () -> Unit {

    override fun invoke() {
        fragment.telephonyManager.callNumber(
            fragment.requireActivity(),
            info.telephoneNumber
        )
    }
}
