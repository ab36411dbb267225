/*
 * Submits a phone verification code to the telephony repository's remote verification and returns
 * the resulting number status or failure.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.TelephoneNumberStatus
import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.right

class TryVerifyPhoneNumber(
    private val telephonyRepository: TelephonyRepository
) : BaseUseCase<TelephoneNumberStatus, TryVerifyPhoneNumber.TryVerifyPhoneNumberParams>() {

    override suspend fun execute(params: TryVerifyPhoneNumberParams): Either<Failure, TelephoneNumberStatus> {
            // Failures pass through unchanged; a success is re-wrapped as a new right value
            return when (val result = telephonyRepository.verifyPhoneNumberRemote(params.code)) {
                is Either.Left -> result
                is Either.Right -> right(result.b)
            }
    }

    /**
     * The code reaches verifyPhoneNumberRemote unchanged, because this use case does no length or
     * format check on it.
     */
    data class TryVerifyPhoneNumberParams(val code: String)
}
