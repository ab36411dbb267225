/*
 * Carries whether a password reset finished, filled from the SDK's isReseted flag.
 */
package com.elviren.authentication.model

data class ResetPasswordResponse(
    val isReset: Boolean
)
