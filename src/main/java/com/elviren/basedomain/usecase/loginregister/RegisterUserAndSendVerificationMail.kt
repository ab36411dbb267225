/*
 * Checks the password, then the first name, then the last name, and stops at the first one that
 * fails, so register is not called. Every validation failure returns the same
 * InvalidUserNameOrPassword failure, and email and referral are passed on without being checked
 * here. On a successful register, the registration is saved and a confirmation mail is sent before
 * the result is returned.
 */
package com.elviren.basedomain.usecase.loginregister

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.Registration
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.util.isValidName
import com.elviren.basedomain.util.isValidPassword

class RegisterUserAndSendVerificationMail(private val authRepository: AuthRepository) :
    BaseUseCase<Registration, RegisterUserAndSendVerificationMail.RegisterParams>() {
    override suspend fun execute(params: RegisterParams): Either<Failure, Registration> {
        // Destructuring is positional in constructor order, so reordering the RegisterParams
        // fields would silently swap these values.
        val (email, password, firstName, lastName, referral) = params
        return when {
            !password.isValidPassword() -> left(Failure.LoginRegisterFailure.InvalidUserNameOrPassword)

            !firstName.isValidName() -> left(Failure.LoginRegisterFailure.InvalidUserNameOrPassword)

            !lastName.isValidName() -> left(Failure.LoginRegisterFailure.InvalidUserNameOrPassword)

            else -> {
                val registered = authRepository.register(email, password, firstName, lastName, referral)
                if (registered is Either.Right) {
                    val registration = registered.b
                    // The results of saving and of sending the mail are not checked, and neither
                    // can change what is returned.
                    authRepository.saveLastRegistration(registration)
                    // The mail goes to the email in the returned registration, not to
                    // params.email.
                    authRepository.sendRegistrationConfirmationMail(registration.email)
                }
                // The registration result is returned regardless of the mail sending result
                registered
            }
        }
    }

    data class RegisterParams(
        val email: String,
        val password: String,
        val firstName: String,
        val lastName: String,
        val referral: String
    )
}
