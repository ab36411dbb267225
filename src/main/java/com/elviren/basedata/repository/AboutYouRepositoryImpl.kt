/*
 * Updates the signed-in user's profile text, allergies and smoker flag on the server, then stores
 * the returned person record locally. The stored user supplies the name, id and phone data, and
 * the settings store supplies the detour and carpooling values, so the whole person record is
 * resent with only the three given fields taken from the caller. The work runs inside
 * requestWithTry, and Success is returned after the local write.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.telNum
import com.elviren.basedata.local.dao.telephonyData
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.PersonRemoteItemRequest
import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedata.remote.model.RideSettingsRemoteRequest
import com.elviren.basedata.remote.model.encodeSMSObject
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.AboutYouRepository

class AboutYouRepositoryImpl(
    private val userDao: UserDao,
    private val settingsDao: SettingsDao,
    private val apiService: TwoGoApiService
) : AboutYouRepository {

    override suspend fun setAboutYouAllergiesAndSmokerStatus(
        aboutYou: String,
        allergies: String,
        isSmoker: Boolean
    ) = requestWithTry {
        // getUserOrThrowException throws when no user is stored, so the request is never built
        // without one.
        val user = userDao.getUserOrThrowException()
        // Ride settings are rebuilt from local settings rather than left out, so the update
        // carries the current detour minutes and minimum shared-duration value with the profile
        // fields.
        val rideSettings = RideSettingsRemoteRequest(
            maxDetourMinutes = settingsDao.getDetour().detour,
            minSharedDurationPercentage = settingsDao.getCarpooling().value
        )
        apiService.setUserProfileData(
            PersonRemoteItemRequest(
                firstName = user.firstName,
                lastName = user.lastName,
                userId = user.userId,
                sms = encodeSMSObject(
                    detail = userDao.getUserOrThrowException().telNum(),
                    usageTypes = userDao.getUserOrThrowException().telephonyData().usageTypes
                ),
                rideSettings = rideSettings,
                profileText = aboutYou,
                isSmoker = isSmoker,
                allergies = allergies
            )
        ).parseResponse<PersonRemoteItemResponse>().let {
            // The parsed response replaces the local user record, so later reads see the server's
            // version of the profile.
            userDao.setUser(it)
        }

        Success
    }
}
