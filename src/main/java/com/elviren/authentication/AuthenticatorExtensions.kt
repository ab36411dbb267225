/*
 * Bridges the SDK's EventResult callbacks into coroutines: requestWithSuspend hands a listener to
 * the caller's block and suspends until that listener fires. A success resumes the caller with the
 * result. A failure is logged, classified into an AuthenticatorError and thrown as an
 * AuthenticatorException at the suspension point.
 */
package com.elviren.authentication

import com.elviren.logging.AppLogger
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.helper.extension.WebAuthError
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Converts the talvario call-back into a suspendable method.
 */
internal suspend inline fun <T : Any> requestWithSuspend(crossinline callback: (EventResult<T>) -> Unit) =
    suspendCancellableCoroutine<T> { continuation ->
        callback(object : EventResult<T> {
            override fun success(result: T) {
                continuation.resume(result)
            }

            override fun failure(error: WebAuthError) {
                // The message keeps the SDK's message, status code and error code together for
                // logs, while the classification below reads only the message and error code.
                val messageString =
                    "message: ${error.errorMessage} / status code : ${error.statusCode} / error code : ${error.errorCode}"
                val errorType = parseWebAuthError(error)
                val exception = AuthenticatorException(messageString, errorType)

                AppLogger.e(exception, messageString)

                // Resuming with the exception makes the suspended caller throw it.
                continuation.resumeWithException(exception)
            }

            private fun parseWebAuthError(error: WebAuthError): AuthenticatorError {
                // Message checks run before code checks, so an error whose message matches gets
                // that type even if its code would also match. Only the UUID check is a
                // case-insensitive substring match; the other message checks need an exact match.
                return when {
                    error.errorMessage == "user with this details already exists" -> AuthenticatorError.UserAlreadyExists
                    error.errorMessage == "email_not_verified" -> AuthenticatorError.UnverifiedEmailAddress
                    error.errorMessage == "invalid_username_password" -> AuthenticatorError.InvalidUsernameOrPassword
                    error.errorMessage == "ConsentRequired" -> AuthenticatorError.ConsentRequired
                    error.errorMessage.contains("Invalid UUID", ignoreCase = true) -> AuthenticatorError.InvalidUserUUID
                    error.errorMessage == "given email is blocked" -> AuthenticatorError.ForbiddenRegistrationEmail
                    error.errorCode == 10222 -> AuthenticatorError.InvalidEmailAddress
                    error.errorCode == 10032 -> AuthenticatorError.WrongCurrentPassword
                    else -> AuthenticatorError.Unknown
                }
            }
        })
    }
