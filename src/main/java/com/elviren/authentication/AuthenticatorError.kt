/*
 * Closed set of authentication failure kinds carried by AuthenticatorException, so callers can
 * branch with an exhaustive when. Unknown covers any failure the error parser does not recognise.
 */
package com.elviren.authentication

sealed class AuthenticatorError {

    data object UserAlreadyExists : AuthenticatorError()
    data object UnverifiedEmailAddress : AuthenticatorError()
    data object InvalidUsernameOrPassword : AuthenticatorError()
    data object ConsentRequired : AuthenticatorError()
    data object ForbiddenRegistrationEmail : AuthenticatorError()
    data object InvalidEmailAddress : AuthenticatorError()
    data object InvalidUserUUID : AuthenticatorError()
    data object WrongCurrentPassword : AuthenticatorError()
    data object Unknown : AuthenticatorError()

}
