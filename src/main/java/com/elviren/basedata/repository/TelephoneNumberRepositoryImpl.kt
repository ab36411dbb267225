/*
 * Keeps the user's phone number in step between local storage and the remote API, covering the
 * skip flag, deleting, setting, sending a verification SMS and checking the code. deleteNumber and
 * setTelephoneNumberRemote build a whole profile request from the cached user and the detour and
 * carpooling settings, change only the sms field, and then cache the profile the server returns.
 * sendVerificationSMS stores a contact id in telephonyDao, and verifyPhoneNumberRemote reads that
 * id back, so a successful send has to come before a verify.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.TelephonyDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.telephonyData
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.PersonRemoteItemRequest
import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedata.remote.model.RideSettingsRemoteRequest
import com.elviren.basedata.remote.model.VerifySMSCodeRequest
import com.elviren.basedata.remote.model.VerifySMSCodeResponse
import com.elviren.basedata.remote.model.VerifySMSRequest
import com.elviren.basedata.remote.model.VerifySMSResponse
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.remote.model.encodeSMSObject
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.TelephoneNumberStatus
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.TelephonyRepository

class TelephoneNumberRepositoryImpl(
    private val telephonyDao: TelephonyDao,
    private val apiService: TwoGoApiService,
    private val userDao: UserDao,
    private val settingsDao: SettingsDao,
    private val authDao: AuthDao
) :
    TelephonyRepository {

    override suspend fun getHasSkippedAddingTelephoneNumber(): Boolean {
        return telephonyDao.getHasSkippedAddingTelephoneNumber()
    }

    /**
     * The flag is written locally only; nothing goes to the server, and the result is always
     * Success.
     */
    override suspend fun setSkipAddingNumberStatus(hasSkipped: Boolean): Success {
        telephonyDao.setSkipTelephoneNumber(hasSkipped)
        return Success
    }

    /**
     * The profile request carries every field, so names, texts and ride settings are copied
     * unchanged from local data; getUserOrThrowException throws inside requestWithTry when no user
     * is cached.
     */
    override suspend fun deleteNumber() = requestWithTry {
        val user = userDao.getUserOrThrowException()
        apiService.setUserProfileData(
            PersonRemoteItemRequest(
                firstName = user.firstName,
                lastName = user.lastName,
                userId = user.userId,
                // clearing the stored number on the server
                sms = null,
                rideSettings = RideSettingsRemoteRequest(
                    maxDetourMinutes = settingsDao.getDetour().detour,
                    minSharedDurationPercentage = settingsDao.getCarpooling().value
                ),
                profileText = user.profileText,
                isSmoker = user.isSmoker,
                allergies = user.allergies
            )
        ).parseResponse().run {
            // The cached user is replaced by the server's returned profile, so the local copy no
            // longer holds the number.
            userDao.setUser(this)
            Success
        }
    }

    /**
     * Reads the number and its verified state from the cached user only, with no network call.
     */
    override suspend fun getTelephoneNumberWithVerifiedStatus(): Either<Failure, TelephoneNumberStatus> =
        requestWithTry { userDao.getUserOrThrowException().telephonyData() }

    override suspend fun sendVerificationSMS(number: String): Either<Failure, String> =
        requestWithTry {
            // The userId comes from the current auth info, not from the cached user.
            apiService.sendVerificationSMS(
                VerifySMSRequest(number),
                authDao.getCurrentAuthInfoOrThrowException().userId
            ).parseResponse().also {
                // verifyPhoneNumberRemote sends this id along with the code; each later send
                // overwrites it.
                telephonyDao.contactIdForVerification = it.contactId
            }
            // The result is the number as passed in, not a value taken from the response.
            number
        }

    override suspend fun setTelephoneNumberRemote(number: String): Either<Failure, TelephoneNumberStatus> =
        requestWithTry {
            val user = userDao.getUserOrThrowException()
            apiService.setUserProfileData(
                PersonRemoteItemRequest(
                    firstName = user.firstName,
                    lastName = user.lastName,
                    userId = user.userId,
                    sms = encodeSMSObject(
                        number,
                        userDao.getUserOrThrowException().telephonyData().usageTypes
                    ),
                    rideSettings = RideSettingsRemoteRequest(
                        maxDetourMinutes = settingsDao.getDetour().detour,
                        minSharedDurationPercentage = settingsDao.getCarpooling().value
                    ),
                    profileText = user.profileText,
                    isSmoker = user.isSmoker,
                    allergies = user.allergies
                )
            ).parseResponse().run {
                userDao.setUser(this)
                // The returned status is built from the sms part of the profile the server sends
                // back.
                sms.toDomainModel()
            }
        }

    override suspend fun verifyPhoneNumberRemote(code: String): Either<Failure, TelephoneNumberStatus> =
        requestWithTry {
            // The !! on contactIdForVerification throws when no send has stored an id yet.
            apiService.verifySMSCode(
                VerifySMSCodeRequest(
                    code,
                    telephonyDao.contactIdForVerification!!
                ),
                authDao.getCurrentAuthInfoOrThrowException().userId
            ).parseResponse().run {
                // detail and verified come from the verify response, while usage types come from
                // the cached user as it was before the refetch below.
                TelephoneNumberStatus(
                    detail,
                    verified,
                    userDao.getUserOrThrowException().telephonyData().usageTypes
                )
            }.also {
                // Runs after the status is built, so the cached profile is refreshed from the
                // server, but the value returned is still the status built above.
                userDao.refetchUserData(authDao.getCurrentAuthInfoOrThrowException().userId)
            }
        }
}
