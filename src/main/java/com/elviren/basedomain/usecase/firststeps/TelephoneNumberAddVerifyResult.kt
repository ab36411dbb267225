/*
 * Outcomes of adding and verifying a telephone number: empty, unverified, or fine.
 */
package com.elviren.basedomain.usecase.firststeps

sealed class TelephoneNumberAddVerifyResult {
    object IsEmpty : TelephoneNumberAddVerifyResult()
    object IsNotVerified : TelephoneNumberAddVerifyResult()
    object EverythingIsOK : TelephoneNumberAddVerifyResult()
}
