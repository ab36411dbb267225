/*
 * Exception that pairs a readable message with a typed AuthenticatorError category.
 */
package com.elviren.authentication

data class AuthenticatorException(
    override val message: String,
    val errorType: AuthenticatorError
) : Exception(message)
