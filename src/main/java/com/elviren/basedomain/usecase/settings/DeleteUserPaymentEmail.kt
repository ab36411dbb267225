/*
 * Reads the payment username and deletes the payment email only when that username is not empty.
 * The delete call's own result becomes this use case's result.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.UserRepository

/**
 * Use case to delete payment username.
 */
class DeleteUserPaymentEmail(
    private val userRepository: UserRepository
) : BaseUseCase<Success, None>() {

    override suspend fun execute(params: None): Either<Failure, Success> {
        return userRepository.getPaymentUsername().flatMapSuspend { userPaymentInfo ->
            when {
                // An empty username returns EmptyUsername and deletePaymentEmail is never called.
                // Any other username goes straight to the delete.
                userPaymentInfo.username.isEmpty() -> left(Failure.PaymentFailure.EmptyUsername)
                else -> userRepository.deletePaymentEmail()
            }
        }
    }
}
