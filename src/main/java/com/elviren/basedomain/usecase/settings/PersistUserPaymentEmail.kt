/*
 * Saves a payment email only when it differs from the stored payment username, and otherwise
 * returns the stored info unchanged. The save sits inside flatMapSuspend on the lookup result, so
 * it runs only if that lookup succeeds.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.PaymentInfo
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right

class PersistUserPaymentEmail(private val userRepository: UserRepository) :
    BaseUseCase<PaymentInfo, PersistUserPaymentEmail.PersistUserPaymentEmailParams>() {

    data class PersistUserPaymentEmailParams(val email: String)

    override suspend fun execute(params: PersistUserPaymentEmailParams): Either<Failure, PaymentInfo> =
        userRepository.getPaymentUsername().flatMapSuspend { info ->
            if (info.username == params.email) {
                right(info)
            } else {
                userRepository.savePaymentEmail(params.email)
            }
        }
}
