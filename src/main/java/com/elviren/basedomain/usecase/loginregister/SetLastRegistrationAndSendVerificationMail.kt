/*
 * Saves a new Registration built from the given email and returns the result of that save. On
 * success, the returned registration is saved once more and the confirmation mail goes to its
 * email.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.Registration
import com.elviren.basedomain.repository.AuthRepository

class SetLastRegistrationAndSendVerificationMail(private val authRepository: AuthRepository) : BaseUseCase<Registration, SetLastRegistrationAndSendVerificationMail.Params>() {

    override suspend fun execute(params: Params): Either<Failure, Registration> {
        val result = authRepository.saveLastRegistration(Registration(params.email))
        if (result is Either.Right) {
            val registration = (result as Either.Right<Registration>).b
            authRepository.saveLastRegistration(registration)
            // Neither this call's result nor the second save's result is checked or returned.
            authRepository.sendRegistrationConfirmationMail(registration.email)
        }
        // A Left from the first save skips both calls above and is returned unchanged.
        return result
    }

    data class Params(val email: String)
}
