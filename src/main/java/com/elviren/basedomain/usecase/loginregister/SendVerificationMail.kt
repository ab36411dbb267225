/*
 * Sends the registration confirmation mail again, to the email of the last stored registration,
 * and returns that lookup's result.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.Registration
import com.elviren.basedomain.repository.AuthRepository

class SendVerificationMail(private val authRepository: AuthRepository) : BaseUseCase<Registration, BaseUseCase.None>() {

    override suspend fun execute(params: BaseUseCase.None): Either<Failure, Registration> {
        val result = authRepository.getLastRegistration()
        if(result is Either.Right) {
            val email = (result as Either.Right<Registration>).b.email
            // The value returned by the send is not kept, so the caller gets the Right
            // registration from the lookup whatever the send returns.
            authRepository.sendRegistrationConfirmationMail(email)
        } else if(result is Either.Left) {
            left((result as Either.Left<Failure>).a)
        }
        // The lookup result is returned as it came, including a Left.
        return result
    }

}
