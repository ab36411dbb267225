/*
 * Declares a suspending account API for registration, verification mail, login, password change
 * and reset, settings lookup, token refresh and logout. Each call returns its own response model
 * rather than a shared result type. Calls on a signed-in account take the access token as a plain
 * string.
 */
package com.elviren.authentication

import com.elviren.authentication.model.AccountVerificationResponse
import com.elviren.authentication.model.ChangePasswordResponse
import com.elviren.authentication.model.RegisterResponse
import com.elviren.authentication.model.RequestIdResponse
import com.elviren.authentication.model.ResetPasswordInitiationResponse
import com.elviren.authentication.model.ResetPasswordResponse
import com.elviren.authentication.model.TokenResponse
import com.elviren.authentication.model.UserResponse
import com.elviren.authentication.model.UserSettingsResponse

interface Authenticator {

    suspend fun register(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        referral: String
    ): RegisterResponse

    suspend fun sendVerificationMail(email: String): AccountVerificationResponse

    /**
     * Login a user.
     *
     * @param username the username
     * @param password the corresponding password
     * @return [UserResponse] for the logged-in user
     */
    suspend fun login(
        username: String,
        password: String
    ): UserResponse

    suspend fun changePassword(
        userId: String,
        newPassword: String,
        oldPassword: String,
        accessToken: String
    ): ChangePasswordResponse

    suspend fun beginPasswordReset(email: String): ResetPasswordInitiationResponse

    /**
     * Unlike changePassword, this takes no old password and no access token; it identifies the
     * request by exchangeId and rprq instead.
     */
    suspend fun resetPassword(
        newPassword: String,
        exchangeId: String,
        rprq: String
    ): ResetPasswordResponse

    suspend fun getUserSettings(
        accessToken: String
    ): UserSettingsResponse

    suspend fun getRequestId(): RequestIdResponse

    suspend fun refreshAccessTokenFromRefreshToken(
        refreshToken: String,
    ): TokenResponse

    /**
     * Takes only the access token and reports the outcome as a Boolean instead of a response
     * model.
     */
    suspend fun logout(
        accessToken: String
    ): Boolean
}
