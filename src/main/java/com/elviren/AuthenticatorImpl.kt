/*
 * Adapts the two SDK clients to the app's Authenticator interface. Each callback-based SDK call
 * becomes a suspending call, and the entity it yields is mapped to an app model with toAuthModel.
 * Most methods call requestWithSuspend directly. Login, password-reset initiation, registration
 * and verification mail first fetch a request id through getRequestId and pass it to the SDK call,
 * so each costs two sequential round trips. changePassword also chains two calls, and the instance
 * holds no mutable state beyond the two clients passed in.
 */
package com.elviren

import androidx.lifecycle.LifecycleObserver

import com.elviren.authentication.Authenticator
import com.elviren.authentication.model.AccountVerificationResponse
import com.elviren.authentication.model.ChangePasswordResponse
import com.elviren.authentication.model.RegisterResponse
import com.elviren.authentication.model.RequestIdResponse
import com.elviren.authentication.model.ResetPasswordInitiationResponse
import com.elviren.authentication.model.ResetPasswordResponse
import com.elviren.authentication.model.TokenResponse
import com.elviren.authentication.model.UserResponse
import com.elviren.authentication.model.UserSettingsResponse
import com.elviren.authentication.model.toAuthModel
import com.elviren.authentication.requestWithSuspend

import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.data.entity.accountverification.InitiateAccountVerificationRequestEntity
import de.talvario.sdk.android.cidaasnative.data.entity.accountverification.InitiateAccountVerificationResponseEntity
import de.talvario.sdk.android.cidaasnative.data.entity.authrequest.AuthRequestResponseEntity
import de.talvario.sdk.android.cidaasnative.data.entity.login.LoginEntity
import de.talvario.sdk.android.cidaasnative.data.entity.register.RegistrationCustomFieldEntity
import de.talvario.sdk.android.cidaasnative.data.entity.register.RegistrationEntity
import de.talvario.sdk.android.cidaasnative.data.entity.register.registeruser.RegisterNewUserResponseEntity
import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.ResetPasswordResponseEntity
import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.changepassword.ChangePasswordRequestEntity
import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.changepassword.ChangePasswordResponseEntity
import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.resetnewpassword.ResetNewPasswordResponseEntity
import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.resetnewpassword.ResetPasswordEntity
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import de.talvario.sdk.android.entities.LoginCredentialsResponseEntity
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.service.entity.UserInfo.UserInfoEntity
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity

import java.util.Hashtable

/**
 * The native client handles request ids, login, registration, password and verification flows and
 * logout; the other client handles user info and token refresh.
 */
internal class AuthenticatorImpl(
    private val client: TalvarioNative,
    private val nonNativeClient: Talvario
) : Authenticator, LifecycleObserver {

    // Fetches a fresh request id, runs the request with it and maps the response.
    private suspend fun <RETURNTYPE, REQTYPE : Any> requestWithRequestId(
        producer: (response: REQTYPE) -> RETURNTYPE,
        callback: (String, EventResult<REQTYPE>) -> Unit
    ): RETURNTYPE {
        // getRequestId suspends until its own round trip finishes, so the main request only starts
        // once an id exists; every call fetches a new id, and none is cached.
        val requestId = getRequestId().requestId
        // requestWithSuspend hands the lambda an EventResult callback for the SDK; the lambda
        // passes the captured requestId alongside it, and producer maps the returned entity, e.g.
        // a LoginCredentialsResponseEntity into a UserResponse.
        return producer(requestWithSuspend<REQTYPE> { eventResult ->
            callback.invoke(requestId, eventResult)
        })
    }

    /**
     * Unwraps the id from the response entity's data object into the app model;
     * requestWithRequestId depends on this as its first step.
     */
    override suspend fun getRequestId() = RequestIdResponse(requestWithSuspend<AuthRequestResponseEntity> { eventResult ->
        client.getRequestId(eventResult)
    }.data.requestId)

    override suspend fun login(username: String, password: String): UserResponse {
        val loginEntity = LoginEntity().apply {
            this.username = username
            this.password = password
            // Marks the username as an email address, reusing the constant that also names the
            // email medium in sendVerificationMail.
            this.username_type = VERIFICATION_MEDIUM_EMAIL
        }
        // The mapper also receives the username, because this toAuthModel takes it as a second
        // input beside the SDK response.
        return requestWithRequestId({ response: LoginCredentialsResponseEntity ->
            response.toAuthModel(username)
        }) { requestId, callback ->
            client.loginWithCredentials(requestId, loginEntity, callback)
        }
    }

    /**
     * Sends no request id; the caller supplies exchangeId and rprq, which are stored in the entity
     * as exchangeId and resetRequestId.
     */
    override suspend fun resetPassword(
        newPassword: String,
        exchangeId: String,
        rprq: String
    ): ResetPasswordResponse =
        requestWithSuspend<ResetNewPasswordResponseEntity> { eventResult ->
            client.resetPassword(
                ResetPasswordEntity().apply {
                    password = newPassword
                    // The confirmation is filled from the same value, so the two fields always
                    // match.
                    confirmPassword = newPassword
                    this.exchangeId = exchangeId
                    resetRequestId = rprq
                },
                eventResult
            )
        }.toAuthModel()

    override suspend fun changePassword(
        userId: String,
        newPassword: String,
        oldPassword: String,
        accessToken: String
    ): ChangePasswordResponse {
        // Looks up the identity first with one user info call on the other client; the password
        // change only starts after this result returns, so the method costs two round trips.
        val lastUsedIdentityId =
            requestWithSuspend<UserInfoEntity> { eventResult ->
                nonNativeClient.getUserInfo(userId, eventResult)
            }.lastUsedIdentityId
        return requestWithSuspend<ChangePasswordResponseEntity> { eventResult ->
            client.changePassword(
                accessToken,
                ChangePasswordRequestEntity().apply {
                    this.new_password = newPassword
                    this.old_password = oldPassword
                    // As in resetPassword, the confirmation copies the new password.
                    confirm_password = newPassword
                    identityId = lastUsedIdentityId
                },
                eventResult
            )
        }.toAuthModel()
    }

    /**
     * Uses the same user info call as changePassword, here with the access token as its argument,
     * and maps the whole entity rather than one field.
     */
    override suspend fun getUserSettings(accessToken: String): UserSettingsResponse =
        requestWithSuspend<UserInfoEntity> { eventResult ->
            nonNativeClient.getUserInfo(accessToken, eventResult)
        }.toAuthModel()

    /**
     * Returns the SDK's Boolean result as it is, with no model mapping.
     */
    override suspend fun logout(accessToken: String): Boolean =
        requestWithSuspend<Boolean> { eventResult ->
            client.logout(accessToken, eventResult)
        }

    /**
     * Goes through the non-native client and needs no request id.
     */
    override suspend fun refreshAccessTokenFromRefreshToken(refreshToken: String): TokenResponse =
        requestWithSuspend<AccessTokenEntity> { eventResult ->
            nonNativeClient.getAccessTokenFromRefreshToken(refreshToken, eventResult)
        }.toAuthModel()

    /**
     * Requests the reset by email with link processing; requestWithRequestId fetches the request
     * id before this SDK call runs.
     */
    override suspend fun beginPasswordReset(email: String): ResetPasswordInitiationResponse =
        requestWithRequestId(ResetPasswordResponseEntity::toAuthModel) { requestId, callback ->
            client.initiateResetPasswordByEMail(
                requestId, email, PROCESSING_TYPE_LINK, callback
            )
        }

    override suspend fun register(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        referral: String
    ): RegisterResponse {
        // The entity is built before requestWithRequestId runs, so it is ready before the request
        // id round trip starts.
        val registrationEntity = createRegistrationEntity(email, password, firstName, lastName, referral)
        return requestWithRequestId(
            RegisterNewUserResponseEntity::toAuthModel
        ) { requestId, callback ->
            client.registerUser(
                requestId,
                registrationEntity,
                callback
            )
        }
    }

    private fun createRegistrationEntity(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        referralId: String
    ) = RegistrationEntity().apply {
        this.email = email
        this.password = password
        password_echo = password
        given_name = firstName
        family_name = lastName
        // Each map key equals the key set on its entity. Hashtable rejects null keys and values;
        // that holds here because every key is a constant and referralId is a non-null String.
        customFields = Hashtable<String, RegistrationCustomFieldEntity>().apply {
            put(TOU_PRIVACY_FIELD, RegistrationCustomFieldEntity().apply {
                key = TOU_PRIVACY_FIELD
                dataType = "CONSENT"
                // Consent is sent as Boolean true, so every registration through this method
                // carries it.
                value = true
            })
            put(REGISTRATION_COMPLETE_FIELD, RegistrationCustomFieldEntity().apply {
                key = REGISTRATION_COMPLETE_FIELD
                // Sent as the string "false" under the JSON_STRING type, not as a Boolean.
                dataType = "JSON_STRING"
                value = "false"
            })
            put(REGISTRATION_TOKEN_FIELD, RegistrationCustomFieldEntity().apply {
                key = REGISTRATION_TOKEN_FIELD
                dataType = "TEXT"
                // The referral argument of register arrives here as referralId and is stored under
                // the registration token field.
                value = referralId
            })
        }
    }

    override suspend fun sendVerificationMail(email: String): AccountVerificationResponse =
        requestWithRequestId(InitiateAccountVerificationResponseEntity::toAuthModel)
        { requestId, callback ->
            client.initiateAccountVerification(
                InitiateAccountVerificationRequestEntity(
                    requestId, VERIFICATION_MEDIUM_EMAIL, PROCESSING_TYPE_LINK, ""
                ).apply { this.email = email }, callback
            )
        }

    /**
     * Only the two registration field names can be read outside the class; the other values stay
     * private.
     */
    companion object {
        private const val PROCESSING_TYPE_LINK = "LINK"
        private const val VERIFICATION_MEDIUM_EMAIL = "email"
        private const val TOU_PRIVACY_FIELD = "twogo_consent_tou_privacy"
        const val REGISTRATION_COMPLETE_FIELD = "twogoRegistrationCompleted"
        const val REGISTRATION_TOKEN_FIELD = "registrationToken"
    }
}
