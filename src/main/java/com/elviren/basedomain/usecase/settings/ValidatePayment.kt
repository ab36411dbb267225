/*
 * Wraps validatePaymentEmail as a use case and holds the two regexes that function applies.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success

class ValidatePayment() : BaseUseCase<Success, ValidatePayment.GetUserPaymentUsernameParams>() {
    data class GetUserPaymentUsernameParams(
        val input : String
    )

    override suspend fun execute(params: GetUserPaymentUsernameParams): Either<Failure, Success> = validatePaymentEmail(params.input)

    companion object {
        /**
         * Unanchored, so any input containing at least one ASCII letter matches.
         */
        val regexValidation1 = "[a-zA-Z]+".toRegex()
        /**
         * Anchored at both ends: the whole input must be ASCII letters or digits.
         */
        val regexValidation2 = "^[a-zA-Z\\d]+$".toRegex()
    }
}
