/*
 * Click action that asks the fragment's telephonyManager to start an SMS to the profile's
 * telephone number from the fragment's activity.
 */
package com.elviren.profile.foreignprofile

import com.elviren.profile.model.ForeignProfileInfoUI

class SendSmsAction(
    private val fragment: ForeignProfileFragment,
    private val info: ForeignProfileInfoUI
) : () -> Unit {

    override fun invoke() {
        fragment.telephonyManager.sendSMS(
            fragment.requireActivity(),
            info.telephoneNumber
        )
    }
}
