/*
 * Reduces the SDK's user registration result to a single success flag taken from isSuccess.
 */
package com.elviren.authentication.model

import de.talvario.sdk.android.cidaasnative.data.entity.register.registeruser.RegisterNewUserResponseEntity

data class RegisterResponse(
    val isSuccessful: Boolean
)

internal fun RegisterNewUserResponseEntity.toAuthModel() = RegisterResponse(
    isSuccessful = isSuccess
)
