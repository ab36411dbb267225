/*
 * Outcomes of the phone-number prompt check: prompt adding, prompt verifying, or show nothing.
 */
package com.elviren.basedomain.usecase.home

sealed class CheckIfShouldShowPhoneNumberCtaResult {
    object ShowCtaAddNumber : CheckIfShouldShowPhoneNumberCtaResult()
    object ShowCtaVerify : CheckIfShouldShowPhoneNumberCtaResult()
    object DoNotShowAnything : CheckIfShouldShowPhoneNumberCtaResult()
}
