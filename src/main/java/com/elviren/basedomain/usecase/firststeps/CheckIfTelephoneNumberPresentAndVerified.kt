/*
 * Reads the telephone number and its verified flag from the telephony repository and sorts them
 * into one of three results. A repository failure passes through map unchanged.
 */
package com.elviren.basedomain.usecase.firststeps

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.TelephonyRepository

class CheckIfTelephoneNumberPresentAndVerified(
    private val telephonyRepository: TelephonyRepository
) : BaseUseCase<TelephoneNumberAddVerifyResult, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, TelephoneNumberAddVerifyResult> {
        return telephonyRepository.getTelephoneNumberWithVerifiedStatus().map { telephoneNumberWithVerifiedStatus ->
            when {
                // Checked first, so an empty number yields IsEmpty even when it is marked
                // verified.
                telephoneNumberWithVerifiedStatus.number.isEmpty() -> TelephoneNumberAddVerifyResult.IsEmpty
                // Reached only for a non-empty number; a non-empty, verified number falls through
                // to EverythingIsOK.
                !telephoneNumberWithVerifiedStatus.isVerified -> TelephoneNumberAddVerifyResult.IsNotVerified
                else -> TelephoneNumberAddVerifyResult.EverythingIsOK
            }
        }

    }
}
