/*
 * Holds the current user's remote profile in a StateFlow and maps that response into domain
 * models. refetchUserData loads the profile from the API, stores it through setUser and returns
 * it, so collectors of getUserFlow see each update, and clear() emits null again.
 * getUserOrThrowException fails until a user has been set. The top-level extensions read fields of
 * PersonRemoteItemResponse and substitute defaults where data is null: zeroed gamification, metric
 * units, an empty phone number and an en_US locale.
 */
package com.elviren.basedata.local.dao

import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.mapper.mapToDomainDistanceUnit
import com.elviren.basedata.remote.model.GamificationRemote
import com.elviren.basedata.remote.model.GamificationStatusRemote
import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedata.remote.model.PointsRemote
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.remote.model.toFollowedPerson
import com.elviren.basedata.remote.model.toFollowerPerson
import com.elviren.basedata.remote.model.toLeaderboardState
import com.elviren.basedata.remote.model.toLotteryState
import com.elviren.basedomain.model.FollowedPerson
import com.elviren.basedomain.model.FollowerFollowing
import com.elviren.basedomain.model.FollowerPerson
import com.elviren.basedomain.model.ProfileGamificationData
import com.elviren.basedomain.model.TelephoneNumberStatus
import com.elviren.basedomain.model.TravelledDistance
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Site
import com.elviren.basedomain.usecase.settings.Language
import com.elviren.basedomain.usecase.settings.RegionSettings
import com.elviren.basedomain.usecase.settings.TimeLocale
import com.elviren.basedomain.usecase.settings.languages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * This class manages an up-to-date and sharable Flow with the remote user data.
 */
class UserDao(private val apiService: TwoGoApiService) {

    /**
     * Starts at null, meaning no user yet. As a StateFlow it keeps only the latest value, new
     * collectors receive it at once, and assigning a value equal to the current one emits nothing.
     */
    private val _userFlow: MutableStateFlow<PersonRemoteItemResponse?> = MutableStateFlow(null)

    /**
     * Emits a personRemoteItemResponse
     */
    fun getUserFlow(): Flow<PersonRemoteItemResponse?> = _userFlow

    fun setUser(user: PersonRemoteItemResponse) {
        _userFlow.value = user
    }

    /**
     * parseResponse runs before setUser, so if it throws, the previously stored user stays in the
     * flow.
     */
    suspend fun refetchUserData(userId: String): PersonRemoteItemResponse {
        val response: PersonRemoteItemResponse =
            apiService.getUserProfileAndSettings(userId).parseResponse()
        setUser(response)
        return response
    }

    fun clear() {
        _userFlow.value = null
    }

    /**
     * checkNotNull throws IllegalStateException with this message while the flow holds null, for
     * example before the first setUser or after clear().
     */
    fun getUserOrThrowException(): PersonRemoteItemResponse =
        checkNotNull(_userFlow.value) { "No current user available" }
}

/**
 * A null following or follower section, or null members, gives an empty list instead of failing.
 */
internal fun PersonRemoteItemResponse.toFollowerFollowing(): FollowerFollowing {

    val followedPersons: List<FollowedPerson> =
        following?.members?.map {
            it.toFollowedPerson()
        }.orEmpty()

    val followers: List<FollowerPerson> = follower?.members?.map {
        it.toFollowerPerson()
    }.orEmpty()

    return FollowerFollowing(
        followedUsers = followedPersons,
        followerUsers = followers
    )
}

/**
 * Without a gamification block this returns a zeroed one with empty status strings, so
 * toProfileGamificationData never has to handle null.
 */
internal fun PersonRemoteItemResponse.gamification(): GamificationRemote {
    return this.gamification ?: GamificationRemote(
        points = PointsRemote(
            experience = 0.0,
            experienceLast30 = 0.0,
            experienceThisMonth = 0.0,
            savedCO2 = 0,
            sharedDistance = 0,
            sharedDistanceKM = 0,
            sharedDistanceMI = 0
        ),
        status = GamificationStatusRemote(
            experience = "",
            leaderboard = "",
            lottery = "",
            sharedDistance = ""
        )
    )
}

internal fun PersonRemoteItemResponse.siteInfo(): Site {
    return site.toDomainModel()
}

/**
 * Returns the first match or null. Later entries with the same id are ignored.
 */
fun FollowerFollowing.findFollowerById(id: String): FollowerPerson? {
    return followerUsers.find { it.id == id }
}

fun FollowerFollowing.findFollowedById(id: String): FollowedPerson? {
    return followedUsers.find { it.id == id }
}

// TelNum
internal fun PersonRemoteItemResponse.telNum(): String {
    // A null sms or a null detail both give an empty string.
    return this.sms?.detail.orEmpty()
}

// Length
internal fun PersonRemoteItemResponse.distanceUnit(): DistanceUnit {
    // Defaults to Metric when no unit value is available.
    return unitOfLengthLocale?.mapToDomainDistanceUnit() ?: DistanceUnit.Metric
}

internal fun PersonRemoteItemResponse.telephonyData(): TelephoneNumberStatus {
    return sms.toDomainModel()
}

internal fun PersonRemoteItemResponse.toRegionSettings(): RegionSettings {
    // A missing locale is treated as en_US, which selects EnglishUS below.
    val personLocale = locale ?: "en_US"
    val timeLocaleKey = timeLocale
    val language = when(personLocale) {
        "bg_BG" -> Language.Bulgarian
        "cs_CZ" -> Language.Czech
        "da_DK" -> Language.Danish
        "de_DE" -> Language.German
        "el_GR" -> Language.Greek
        "en_US" -> Language.EnglishUS
        "en_GB" -> Language.EnglishGB
        "es_ES" -> Language.Spanish
        "et_EE" -> Language.Estonian
        "fr_FR" -> Language.French
        "fi_FI" -> Language.Finish
        "hu_HU" -> Language.Hungarian
        "hr_HR" -> Language.Croatian
        "it_IT" -> Language.Italian
        "lt_LT" -> Language.Lithuanian
        "lv_LV" -> Language.Latvian
        "lb_LU" -> Language.Luxembourgish
        "nl_NL" -> Language.Dutch
        "pl_PL" -> Language.Polish
        "pt_PT" -> Language.Portuguese
        "ro_RO" -> Language.Romanian
        "ru_RU" -> Language.Russian
        "sk_SK" -> Language.Slovak
        "sl_SI" -> Language.Slovenian
        "sr_RS" -> Language.Serbian
        "tr_TR" -> Language.Turkish
        "sv_SE" -> Language.Swedish
        // Unknown locale: take the first language whose code starts with it, else English (US)
        else -> languages.firstOrNull {
            // The person's locale must be a prefix of langCode, not the other way round. A locale
            // such as "de_AT" therefore matches only a langCode that itself starts with "de_AT",
            // ignoring case.
            it.langCode.startsWith(personLocale, ignoreCase = true)
        } ?: Language.EnglishUS
    }

    // Only en_US and en_GB get their own time locale. Any other value, null included, gives
    // EuropeanStandard.
    val timeLocale = when(timeLocaleKey) {
        "en_US" -> TimeLocale.EnglishUS
        "en_GB" -> TimeLocale.EnglishGB
        else -> TimeLocale.EuropeanStandard
    }

    return RegionSettings(
        distanceUnit = distanceUnit(),
        selectedDateTimeLocale = timeLocale,
        communicationLanguage = language
    )
}

/**
 * Built on gamification() and distanceUnit(), so a response without gamification data yields zero
 * points, zero CO2 and a zero distance.
 */
internal fun PersonRemoteItemResponse.toProfileGamificationData(): ProfileGamificationData {
    val gamification = gamification()
    val points = gamification.points
    val status = gamification.status
    val unit = distanceUnit()
    val sharedKM = points.sharedDistanceKM ?: 0
    val sharedMI = points.sharedDistanceMI ?: 0

    // Picks the count for the user's unit. For example, Imperial with sharedDistanceKM 16 and
    // sharedDistanceMI 10 gives TravelledDistance(10, Imperial), and a null count becomes 0.
    val distance = when (unit) {
        DistanceUnit.Metric -> {
            TravelledDistance(sharedKM, unit)
        }
        DistanceUnit.Imperial -> {
            TravelledDistance(sharedMI, unit)
        }
    }

    val leaderboardState = status.leaderboard.toLeaderboardState()

    val lotteryState = status.lottery.toLotteryState()
    // toInt truncates instead of rounding, so 12.9 becomes 12, and a null value becomes 0.
    val experiencePoints = (points.experience ?: 0.0).toInt()
    val savedCO2 = points.savedCO2 ?: 0

    return ProfileGamificationData(
        leaderboardState = leaderboardState,
        lotteryState = lotteryState,
        points = experiencePoints,
        rank = experiencePoints,
        co2 = savedCO2,
        traveledDistance = distance
    )
}
