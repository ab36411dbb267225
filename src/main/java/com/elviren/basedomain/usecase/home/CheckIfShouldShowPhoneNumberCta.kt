/*
 * Chooses which phone-number prompt to show from the stored number and its verification flag. If
 * the user earlier skipped adding a number, only the add-number prompt is suppressed. A failure
 * from the number lookup passes through map unchanged as a Left.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.TelephonyRepository

class CheckIfShouldShowPhoneNumberCta(private val telephonyRepository: TelephonyRepository) : BaseUseCase<CheckIfShouldShowPhoneNumberCtaResult, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, CheckIfShouldShowPhoneNumberCtaResult> =
        if (telephonyRepository.getHasSkippedAddingTelephoneNumber()) {
            // The user skipped adding a number, so only an unverified number is worth a prompt
            telephonyRepository.getTelephoneNumberWithVerifiedStatus().map { telephoneData ->
                when {
                    // After a skip, an empty number falls to else and shows nothing, and so does a
                    // verified non-empty number.
                    telephoneData.number.isNotEmpty() && !telephoneData.isVerified -> CheckIfShouldShowPhoneNumberCtaResult.ShowCtaVerify
                    else -> CheckIfShouldShowPhoneNumberCtaResult.DoNotShowAnything
                }
            }
        } else {
            telephonyRepository.getTelephoneNumberWithVerifiedStatus().map { telephoneData ->
                when {
                    // This check comes first, so an empty number yields ShowCtaAddNumber even when
                    // isVerified is true.
                    telephoneData.number.isEmpty() -> CheckIfShouldShowPhoneNumberCtaResult.ShowCtaAddNumber
                    telephoneData.number.isNotEmpty() && !telephoneData.isVerified -> CheckIfShouldShowPhoneNumberCtaResult.ShowCtaVerify
                    else -> CheckIfShouldShowPhoneNumberCtaResult.DoNotShowAnything
                }
            }
        }
}
