/*
 * Reads and changes the user's language, date-time locale and distance unit. Reads come from the
 * locale DAO or from the stored user. Each setter rebuilds a full region-settings request and
 * sends it to the API. The request holds the stored user, the current detour and carpooling
 * settings, and an SMS object encoded from the phone number and telephony usage types. After the
 * call, the setter saves the returned person as the stored user. Each setter fills only its own
 * locale field of the request.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.LocalisationDao
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.TelephonyDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.distanceUnit
import com.elviren.basedata.local.dao.telNum
import com.elviren.basedata.local.dao.telephonyData
import com.elviren.basedata.local.dao.toRegionSettings
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.mapper.mapToRemoteDistanceUnit
import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedata.remote.model.RegionRemoteRequest
import com.elviren.basedata.remote.model.RideSettingsRemoteRequest
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.remote.model.encodeSMSObject
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.usecase.settings.Language
import com.elviren.basedomain.usecase.settings.RegionSettings
import com.elviren.basedomain.usecase.settings.TimeLocale
import com.elviren.logging.AppLogger

/**
 * Keeps the part before the first underscore, so "en_GB" gives "en", and a string with no
 * underscore is returned whole.
 */
internal fun String.getLocaleString(): String {
    return try {
        split("_")[0]
    } catch (e: Exception) {
        AppLogger.e(this.javaClass.simpleName, e)
        "en"
    }
}

class LocalisationRepositoryImpl(
    private val localisationDao: LocalisationDao,
    private val apiService: TwoGoApiService,
    private val userDao: UserDao,
    private val settingsDao: SettingsDao,
    private val telephonyDao: TelephonyDao
) : LocalisationRepository {

    override suspend fun setDistanceUnit(distanceUnit: DistanceUnit): Either<Failure, DistanceUnit> = requestWithTry {

        // This supplies the id and names that are sent again alongside the new unit.
        val user = userDao.getUserOrThrowException()

        val remoteDistanceUnit = distanceUnit.mapToRemoteDistanceUnit()
        val remoteRideSettings =
            settingsDao.getDetour().run {
                // The current detour and carpooling values are sent again with every region
                // update.
                RideSettingsRemoteRequest(detour, settingsDao.getCarpooling().value)
            }
        val encodedLogIn = encodeSMSObject(
            userDao.getUserOrThrowException().telNum(),
            userDao.getUserOrThrowException().telephonyData().usageTypes
        )
        val remoteRegionSettings = RegionRemoteRequest(
            userId = user.userId,
            firstName = user.firstName,
            lastName = user.lastName,
            unitOfLengthLocale = remoteDistanceUnit,
            sms = encodedLogIn,
            rideSettings = remoteRideSettings

        )
        // Only unitOfLengthLocale is set among the locale fields; language and time locale are
        // left to the request's defaults.
        val response = apiService.setRegionSettings(remoteRegionSettings)
            .parseResponse<PersonRemoteItemResponse>()

        // The response replaces the stored user, so later reads such as getDistanceUnit see the
        // saved settings.
        userDao.setUser(response)

        // Returns the unit the server stored rather than the argument, unlike the other two
        // setters.
        response.distanceUnit()
    }

    override suspend fun getDistanceUnit(): DistanceUnit =
        requestWithTry {
            // Falls back to Metric whenever the wrapped lookup ends in a failure.
            userDao.getUserOrThrowException().distanceUnit()
        }.getOrElse(DistanceUnit.Metric)


    override suspend fun getLocale() = localisationDao.currentLocale
    /**
     * Reduces the current locale's language to its part before any underscore.
     */
    override suspend fun getLocaleLanguageString() = getLocale().language.getLocaleString()

    override suspend fun getCommunicationRegionSettings(): Either<Failure, RegionSettings> = requestWithTry {
        userDao.getUserOrThrowException().toRegionSettings()
    }

    override suspend fun setCommunicationLanguage(language: Language): Either<Failure, Language> = requestWithTry {

        val user = userDao.getUserOrThrowException()

        // The language code is sent as the request's locale field.
        val remoteLan = language.langCode
        val remoteRideSettings =
            settingsDao.getDetour().run {
                RideSettingsRemoteRequest(detour, settingsDao.getCarpooling().value)
            }
        val encodedLogIn = encodeSMSObject(
            userDao.getUserOrThrowException().telNum(),
            userDao.getUserOrThrowException().telephonyData().usageTypes
        )
        val remoteRegionSettings = RegionRemoteRequest(
            userId = user.userId,
            firstName = user.firstName,
            lastName = user.lastName,
            locale = remoteLan,
            sms = encodedLogIn,
            rideSettings = remoteRideSettings

        )
        val response = apiService.setRegionSettings(remoteRegionSettings)
            .parseResponse<PersonRemoteItemResponse>()

        userDao.setUser(response)

        // Echoes the requested language once both the call and the save have succeeded.
        language
    }

    override suspend fun setDateTimeLocale(dateTimeLocale: TimeLocale): Either<Failure, TimeLocale> = requestWithTry {


        val user = userDao.getUserOrThrowException()

        // The time-locale code goes into timeLocale; the rest of the request matches the other
        // setters.
        val remoteDate = dateTimeLocale.code
        val remoteRideSettings =
            settingsDao.getDetour().run {
                RideSettingsRemoteRequest(detour, settingsDao.getCarpooling().value)
            }
        val encodedLogIn = encodeSMSObject(
            userDao.getUserOrThrowException().telNum(),
            userDao.getUserOrThrowException().telephonyData().usageTypes
        )
        val remoteRegionSettings = RegionRemoteRequest(
            userId = user.userId,
            firstName = user.firstName,
            lastName = user.lastName,
            timeLocale = remoteDate,
            sms = encodedLogIn,
            rideSettings = remoteRideSettings

        )
        val response = apiService.setRegionSettings(remoteRegionSettings)
            .parseResponse<PersonRemoteItemResponse>()

        userDao.setUser(response)

        // Returns the argument, not a value read from the response.
        dateTimeLocale
    }

}
