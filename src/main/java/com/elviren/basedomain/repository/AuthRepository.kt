/*
 * Contract for account and session handling: sign-up, login, token refresh and update, password
 * reset and change, logout, account deletion and push registration. Most calls suspend and wrap
 * their outcome in Either, with Failure on the left. Some state is kept between steps, such as the
 * last registration and the email used for a password reset, each with its own save, get and clear
 * call.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.Registration
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Auth
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.core.Token

interface AuthRepository {
    suspend fun clearLastRegistration(): Either<Failure, Unit>
    suspend fun saveLastRegistration(registration: Registration): Either<Failure, Registration>
    suspend fun getLastRegistration(): Either<Failure, Registration>
    /**
     * Returns a bare Boolean instead of Either, so no Failure can be reported through this call,
     * and setIsUserActive returns nothing.
     */
    suspend fun isUserActive(): Boolean
    suspend fun setIsUserActive(isValid: Boolean)
    suspend fun getCurrentUserAccessToken(): Either<Failure, Token>
    suspend fun refreshAccessToken(refreshToken: String): Either<Failure, Token>
    suspend fun updateUserToken(newToken: Token): Either<Failure, Unit>
    suspend fun login(username: String, password: String): Either<Failure, Auth>
    suspend fun register(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        referral: String
    ): Either<Failure, Registration>
    suspend fun sendRegistrationConfirmationMail(subjectId: String): Either<Failure, Unit>
    suspend fun writeAuth(auth: Auth): Either<Failure, Unit>
    suspend fun initiatePasswordReset(forEmail: String): Either<Failure, Unit>
    suspend fun resetPassword(
        newPassword: String,
        exchangeId: String,
        rprq: String
    ): Either<Failure, Unit>
    suspend fun logout(): Either<Failure, Unit>
    suspend fun changePassword(newPassword: String, oldPassword: String): Either<Failure, Unit>
    suspend fun deleteAccount(): Either<Failure, Unit>
    suspend fun getCurrentAuth(): Either<Failure, Auth>
    suspend fun getFirebaseToken(): Either<Failure, String>
    suspend fun getUserInfo(): Either<Failure, UserInfoSettings>
    suspend fun registerForPushNotifications(token: String): Either<Failure, Success>
    suspend fun saveLastEmailForPasswordReset(forEmail: String): Either<Failure, Unit>
    suspend fun getLastEmailForPasswordReset(): Either<Failure, String>
    suspend fun clearLastEmailForPasswordReset(): Either<Failure, Unit>
}
