/*
 * Maps authenticator responses into domain models and implements account operations: login,
 * registration, password change and reset, token refresh, push registration, account deletion and
 * logout. Persistent auth state lives in AuthDao, which many operations read first to get the
 * current user id or access token. Network calls other than the FCM token lookup run inside
 * requestWithTry. The last registration, last password-reset email and active flag are held only
 * in fields of this instance, so they are lost with it and are also cleared on logout. The same
 * class hands the stored access token to the image loader.
 */
package com.elviren.basedata.repository

import com.elviren.authentication.Authenticator
import com.elviren.authentication.model.RegisterResponse
import com.elviren.authentication.model.TokenResponse
import com.elviren.authentication.model.UserResponse
import com.elviren.authentication.model.UserSettingsResponse
import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.BrandingDao
import com.elviren.basedata.local.dao.FirstStepsDao
import com.elviren.basedata.local.dao.FollowSuggestionsDao
import com.elviren.basedata.local.dao.LiveLocationSettingsDao
import com.elviren.basedata.local.dao.LocationDao
import com.elviren.basedata.local.dao.NotificationDao
import com.elviren.basedata.local.dao.RankingDao
import com.elviren.basedata.local.dao.RideCache
import com.elviren.basedata.local.dao.RideSearchDao
import com.elviren.basedata.local.dao.SearchHistoryDao
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.ShortcutDao
import com.elviren.basedata.local.dao.SiteDao
import com.elviren.basedata.local.dao.TelephonyDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.UserProfileEditingDao
import com.elviren.basedata.local.dao.VehicleDao
import com.elviren.basedata.local.entity.fromDomainModel
import com.elviren.basedata.local.entity.toDomainModel
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.RegisterDeviceRemote
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.map
import com.elviren.basedomain.model.Registration
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Auth
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.model.core.Token
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.right
import com.elviren.imageloader.ImageAuthenticationToken
import com.elviren.imageloader.ImageAuthenticationTokenProvider
import com.elviren.logging.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * id is turned into a string for the domain Auth, and the nested token response goes through the
 * TokenResponse mapper below.
 */
fun UserResponse.toDomainModel() =
    Auth(
        userId = id.toString(),
        email = email,
        token = tokenResponse.toDomainModel()
    )

/**
 * expiryDateInMillis takes the response's absolute millisecond timestamp, which refreshAccessToken
 * compares with System.currentTimeMillis to decide whether to refresh.
 */
fun TokenResponse.toDomainModel() = Token(
    accessToken = accessToken,
    refreshToken = refreshToken,
    expiresIn = expiresIn,
    expiryDateInMillis = expiresInMillisTimestamp
)

/**
 * Only the email passed in by the caller is kept; nothing from the response itself goes into the
 * Registration.
 */
fun RegisterResponse.toDomainModel(email: String) = Registration(
    email = email,
)

/**
 * Missing name parts and referral become empty strings, so UserInfoSettings never holds null for
 * them.
 */
fun UserSettingsResponse.toDomainModel() =
    UserInfoSettings(
        email = email,
        name = Name(
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            nickName = nickName.orEmpty()
        ),
        firstStepsStatus = firstStepsStatus,
        referralId = referral.orEmpty()
    )

class AuthRepositoryImpl(
    private val authenticator: Authenticator,
    private val authDao: AuthDao,
    private val vehicleDao: VehicleDao,
    private val userProfileSettingsDao: UserProfileEditingDao,
    private val userDao: UserDao,
    private val settingsDao: SettingsDao,
    private val rideDao: RideCache,
    private val firstStepsDao: FirstStepsDao,
    private val telephonyDao: TelephonyDao,
    private val locationDao: LocationDao,
    private val followSuggestionsDao: FollowSuggestionsDao,
    private val apiService: TwoGoApiService,
    private val chatClient: ChatClient,
    private val chatDb: ChatDb,
    private val sitesDao: SiteDao,
    private val rankingDao: RankingDao,
    private val rideSearchDao: RideSearchDao,
    private val notificationDao: NotificationDao,
    private val scheduledNotificationsDeleter: ScheduledNotificationsDeleter,
    private val liveLocationSettingsDao: LiveLocationSettingsDao,
    private val shortcutDao: ShortcutDao,
    private val searchHistoryDao: SearchHistoryDao,
    private val brandingDao: BrandingDao
) : AuthRepository, ImageAuthenticationTokenProvider {
    companion object {
        private const val LOG_TAG = "AuthRepository"
    }

    /**
     * In-memory flag telling whether the current user is active.
     */
    private var isUserActive = false

    /**
     * Last email entered for a password reset, kept in memory.
     */
    private var lastEmailForPasswordReset: String? = null

    /**
     * Last user registration, kept in memory.
     */
    private var lastRegistration: Registration? = null

    override suspend fun isUserActive(): Boolean = isUserActive

    override suspend fun setIsUserActive(isValid: Boolean) {
        isUserActive = isValid
    }

    override suspend fun login(username: String, password: String): Either<Failure, Auth> {
        return requestWithTry {
            authenticator.login(
                username = username,
                password = password
            ).toDomainModel()
        }
    }


    // Bridges the callback-based Firebase Messaging token task into a suspend call: the coroutine
    // suspends until the listener fires, then resumes with Failure.FirebaseToken when the task did
    // not succeed, or with the token otherwise.
    override suspend fun getFirebaseToken(): Either<Failure, String> =
        suspendCoroutine { cont ->
            FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(object : OnCompleteListener<String> {
                    override fun onComplete(task: Task<String>) {
                        if (!task.isSuccessful) {
                            AppLogger.d("$LOG_TAG error fetching FCM token")
                            cont.resume(Failure.FirebaseToken.left())
                            // Returning here keeps the success branch from resuming the
                            // continuation a second time, which would throw.
                            return
                        }
                        val token = task.result
                        AppLogger.d("$LOG_TAG Obtained new FCM token")
                        cont.resume(token.right())
                    }
                })
        }

    // Fetches settings for the stored user id and caches them in authDao.userAuthSettings before
    // returning the same value.
    override suspend fun getUserInfo(): Either<Failure, UserInfoSettings> = requestWithTry {
        val current = authDao.getCurrentAuthInfoOrThrowException()
        val userInfo =
            authenticator.getUserSettings(current.userId).toDomainModel()
        authDao.userAuthSettings = userInfo
        userInfo
    }

    // Tears down the session in sequence: the active flag first, then remote logout for auth and
    // chat, then the caches, the in-memory registration and reset email, profile-editing data, the
    // user and auth entities, and finally scheduled notifications and branding.
    override suspend fun logout(): Either<Failure, Unit> = requestWithTry {
        setIsUserActive(false)
        // The auth logout catches its own errors, so a failed server logout does not stop the
        // local cleanup that follows.
        logoutFromAuthClient()
        chatClient.logout()
        vehicleDao.clear()
        locationDao.clear()
        rideDao.clear()
        settingsDao.clear()
        firstStepsDao.clear()
        telephonyDao.clear()
        followSuggestionsDao.clear()
        chatDb.clear()
        sitesDao.clear()
        rankingDao.clear()
        rideSearchDao.clear()
        liveLocationSettingsDao.clear()
        shortcutDao.clear()
        searchHistoryDao.clear()
        clearLastRegistration()
        clearLastEmailForPasswordReset()
        clearLastSavedUserProfileSettings()

        // delete all local user entities
        userDao.clear()
        // Auth entities are removed only after logoutFromAuthClient has run, because it reads the
        // access token from them; deleting them earlier would leave it without a token.
        authDao.deleteAllUserEntities()

        // Ids are read before notificationDao.clear so each scheduled notification can be
        // cancelled through scheduledNotificationsDeleter; clearing first would leave them
        // scheduled with no ids to find them by.
        val scheduledNotificationIds = notificationDao.getAllNotificationIds()
        scheduledNotificationIds.forEach { scheduledNotificationsDeleter.deleteScheduledNotificationById(it) }
        notificationDao.clear()
        brandingDao.clear()
        Unit.right()
    }

    // Any exception, including the one thrown when no auth info is stored, is logged and
    // swallowed, so logout goes on whether the server call fails or no user is signed in.
    private suspend fun logoutFromAuthClient() {
        try {
            val current = authDao.getCurrentAuthInfoOrThrowException()
            val accessToken = current.tokenEntity.accessToken

            authenticator.logout(accessToken)
        } catch (e: Exception) {
            AppLogger.e(e)
        }
    }

    override suspend fun deleteAccount(): Either<Failure, Unit> =
        requestWithTry {
            val current = authDao.getCurrentAuthInfoOrThrowException()
            // Only the server account is deleted here; this method clears no local data itself.
            apiService.deleteAccount(current.userId)
        }

    override suspend fun initiatePasswordReset(forEmail: String): Either<Failure, Unit> =
        requestWithTry {
            authenticator.beginPasswordReset(forEmail)
        }

    override suspend fun clearLastEmailForPasswordReset(): Either<Failure, Unit> =
        Unit.right().also { lastEmailForPasswordReset = null }

    private fun clearLastSavedUserProfileSettings(){
        userProfileSettingsDao.reset()
    }

    override suspend fun changePassword(
        newPassword: String,
        oldPassword: String
    ): Either<Failure, Unit> = requestWithTry {
        // run exposes the stored auth record, whose userId and stored access token are sent with
        // the new and old passwords.
        authDao.getCurrentAuthInfoOrThrowException().run {
            authenticator.changePassword(
                userId = this.userId,
                newPassword = newPassword,
                oldPassword = oldPassword,
                accessToken = tokenEntity.accessToken
            )
        }
        Unit.right()
    }

    override suspend fun resetPassword(
        newPassword: String,
        exchangeId: String,
        rprq: String
    ): Either<Failure, Unit> = requestWithTry {
        // exchangeId and rprq are passed through to the authenticator unchanged.
        authenticator.resetPassword(newPassword, exchangeId, rprq)
    }

    override suspend fun registerForPushNotifications(token: String): Either<Failure, Success> =
        requestWithTry {
            // The FCM token serves both as the device id in the body and as the second argument;
            // deviceType is fixed to Android.
            apiService.createUserDevice(
                RegisterDeviceRemote(
                    deviceId = token,
                    deviceType = "Android"
                ),
                token
            )
            Success
        }


    override suspend fun register(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        referral: String
    ): Either<Failure, Registration> = requestWithTry {
        // The Registration keeps the email argument, since the response mapper takes it as a
        // parameter.
        authenticator.register(
            email = email,
            password = password,
            firstName = firstName,
            lastName = lastName,
            referral = referral
        ).toDomainModel(email)
    }

    override suspend fun updateUserToken(newToken: Token): Either<Failure, Unit> = requestWithTry {
        // Reads the current auth, copies it with the new token and writes it back, so the stored
        // user id and email are kept.
        getCurrentAuth().map { user ->
            val updatedUser = user.copy(
                token = newToken
            )
            authDao.writeUserEntity(updatedUser.fromDomainModel())
        }
    }

    // also stores the registration in memory and returns it unchanged.
    override suspend fun saveLastRegistration(registration: Registration) =
        requestWithTry { registration.also { lastRegistration = it } }

    // Yields EmailForPasswordResetNotFound when no email was saved, or after
    // clearLastEmailForPasswordReset or logout reset it.
    override suspend fun getLastEmailForPasswordReset(): Either<Failure, String> =
        lastEmailForPasswordReset?.right()
            ?: Failure.LoginRegisterFailure.EmailForPasswordResetNotFound.left()

    override suspend fun saveLastEmailForPasswordReset(forEmail: String): Either<Failure, Unit> =
        Unit.right()
            .also { lastEmailForPasswordReset = forEmail }

    // Returns the stored token with no network call while its expiry lies in the future; only an
    // expired token triggers a refresh with the given refresh token, and the new token is then
    // saved through updateUserToken. Example: an expiry 1000 ms after now returns the stored
    // token, while an expiry equal to now or earlier refreshes.
    override suspend fun refreshAccessToken(refreshToken: String): Either<Failure, Token> =
        requestWithTry {
            authDao.getCurrentAuthInfoOrThrowException().run {
                val expiration = tokenEntity.expiryDateInMillis
                val currentTime = System.currentTimeMillis()
                // The stored token is still valid, no refresh needed
                if (expiration > currentTime) {
                    // The labelled return leaves the requestWithTry lambda, not the function, so
                    // the stored token becomes the block's result.
                    return@requestWithTry tokenEntity.toDomainModel()
                }
                val accessToken = tokenEntity.accessToken
                AppLogger.d("$LOG_TAG updated access token")
                authenticator.refreshAccessTokenFromRefreshToken(
                    refreshToken = refreshToken,
                ).toDomainModel().also {
                    updateUserToken(it)
                }
            }
        }

    override suspend fun writeAuth(auth: Auth) = requestWithTry {
        authDao.writeUserEntity(auth.fromDomainModel())
    }

    override suspend fun getCurrentAuth(): Either<Failure, Auth> = requestWithTry {
        authDao.getCurrentAuthInfoOrThrowException().toDomainModel()
    }

    // Unlike getCurrentAuth, a missing user is reported as Failure.NoActiveUser directly, without
    // requestWithTry.
    override suspend fun getCurrentUserAccessToken(): Either<Failure, Token> {
        val currentUser = authDao.getCurrentUser() ?: return Failure.NoActiveUser.left()
        return currentUser.toDomainModel().token.right()
    }

    // Yields RegistrationNotFoundFailure until saveLastRegistration has run, and again after
    // clearLastRegistration or logout.
    override suspend fun getLastRegistration(): Either<Failure, Registration> =
        lastRegistration?.right() ?: Failure.LoginRegisterFailure.RegistrationNotFoundFailure.left()

    override suspend fun clearLastRegistration(): Either<Failure, Unit> {
        return try {
            lastRegistration = null
            Unit.right()
        } catch (e: Exception) {
            Failure.Unknown.left()
        }
    }

    override suspend fun sendRegistrationConfirmationMail(subjectId: String): Either<Failure, Unit> =
        requestWithTry {
            authenticator.sendVerificationMail(subjectId)
        }

    // Not a suspend function; with no stored user or token the image loader gets an empty token
    // string.
    override fun provideAuthenticationToken(): ImageAuthenticationToken {
        return ImageAuthenticationToken(
            authDao.getCurrentUser()?.tokenEntity?.accessToken.orEmpty()
        )
    }
}
