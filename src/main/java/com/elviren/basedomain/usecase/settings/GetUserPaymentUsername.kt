/*
 * Fetches the user's payment username from the user repository and wraps it in a result type.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.UserRepository

class GetUserPaymentUsername(
    private val userRepository: UserRepository
) : BaseUseCase<GetUserPaymentUsernameResult, None>() {
    override suspend fun execute(params: None): Either<Failure, GetUserPaymentUsernameResult> {
        // The mapping lambda builds the result from the response's username alone, so no other
        // response fields are carried over.
        return userRepository.getPaymentUsername().map { paymentResponse ->
            GetUserPaymentUsernameResult(paymentResponse.username)
        }
    }
}
