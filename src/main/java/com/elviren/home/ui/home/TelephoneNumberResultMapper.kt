/*
 * Turns the phone number check result into the home item to show: nothing, a prompt to add a
 * number, or a prompt to verify it.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.usecase.home.CheckIfShouldShowPhoneNumberCtaResult
import com.elviren.home.ui.home.adapter.HomeItem

object TelephoneNumberResultMapper : (CheckIfShouldShowPhoneNumberCtaResult) -> HomeItem.CallToAction? {
    override fun invoke(result: CheckIfShouldShowPhoneNumberCtaResult): HomeItem.CallToAction? {
        // This when is returned as a value and has no else branch, so a new result case fails to
        // compile until it is handled here.
        return when (result) {
            // Null means no phone number call to action is added to home.
            CheckIfShouldShowPhoneNumberCtaResult.DoNotShowAnything -> {
                null
            }
            CheckIfShouldShowPhoneNumberCtaResult.ShowCtaAddNumber -> {
                HomeItem.CallToAction.CtaTelephoneNumberAdd
            }
            CheckIfShouldShowPhoneNumberCtaResult.ShowCtaVerify -> {
                HomeItem.CallToAction.CtaTelephoneNumberVerify
            }
        }
    }
}
