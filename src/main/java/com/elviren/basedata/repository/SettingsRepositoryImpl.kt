/*
 * Reads and writes the user's ride, notification and gamification settings by combining a local
 * settings store, the stored user record and remote API calls. Reads of ride settings come only
 * from the local store, with defaults where a value is unset. The ride-settings save methods build
 * a full profile request from the stored user and then copy the server's answer back into local
 * storage. Opt-in and opt-out calls return a user record that is saved locally, which feeds the
 * lottery-state flow. Notification subscriptions are cached locally and refreshed from the server
 * after each change.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.local.dao.telNum
import com.elviren.basedata.local.dao.telephonyData
import com.elviren.basedata.local.dao.toProfileGamificationData
import com.elviren.basedata.local.entity.AutomaticShiftEntity
import com.elviren.basedata.local.entity.CarpoolingEntity
import com.elviren.basedata.local.entity.DetourEntity
import com.elviren.basedata.local.entity.ReturnTripStatusEntity
import com.elviren.basedata.local.entity.fromEntity
import com.elviren.basedata.local.entity.toEntity
import com.elviren.basedata.local.entity.toRole
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.NotificationSubscriptionsRemote
import com.elviren.basedata.remote.model.PersonRemoteItemRequest
import com.elviren.basedata.remote.model.RideSettingsRemoteRequest
import com.elviren.basedata.remote.model.SetOptIn
import com.elviren.basedata.remote.model.encodeSMSObject
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.left
import com.elviren.basedomain.right
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.LotteryState
import com.elviren.basedomain.model.ProfileGamificationData
import com.elviren.basedomain.model.TravelWithSelectionWithOptions
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.TravelWith
import com.elviren.basedomain.model.settings.RideDriverSettings
import com.elviren.basedomain.model.settings.RideGeneralSettings
import com.elviren.basedomain.model.settings.RidePassengerSettings
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.usecase.settings.NotificationCategory
import com.elviren.basedomain.usecase.settings.NotificationMedium
import com.elviren.basedomain.usecase.settings.NotificationSubscriptionType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Each method needs a stored user whenever it calls getUserOrThrowException; without one those
 * calls throw before any request is sent.
 */
class SettingsRepositoryImpl(
    private val apiService: TwoGoApiService,
    private val settingsDao: SettingsDao,
    private val userDao: UserDao,
    private val travelWithToRemoteMatchingGroupMapper: TravelWithToRemoteMatchingGroupMapper,
    private val notificationTypesAndSubscriptionsMapper: NotificationTypesAndSubscriptionsMapper,
) : SettingsRepository {

    /**
     * Emits whenever the stored user changes. A null user gives null through the safe calls, and
     * mapNotNull drops it, so collectors see nothing until a user is stored.
     */
    override fun getLotteryState(): Flow<LotteryState> {
        return userDao
            .getUserFlow()
            .map { personModelResponse ->
                personModelResponse?.toProfileGamificationData()?.lotteryState
            }.mapNotNull { it }
    }

    /**
     * Cache-first: the stored list is returned if present, otherwise both lists are fetched and
     * combined. The result is then written back to the store, even when it came from the store.
     */
    override suspend fun getNotificationSubscriptionTypes(): Either<Failure, List<NotificationSubscriptionType>> =
        requestWithTry {
            (settingsDao.notificationSubscriptions ?: fetchNotificationSubscriptions()).also {
                settingsDao.notificationSubscriptions = it
            }
        }

    private suspend fun fetchNotificationSubscriptions(): List<NotificationSubscriptionType> {
        // Both requests below use this id; if no user is stored this throws and the whole read
        // fails.
        val userId = userDao.getUserOrThrowException().userId
        // The two requests run one after the other; the mapper combines all types with the user's
        // current subscriptions.
        val typesResponse = apiService.getAllTypes(userId).parseResponse()
        val typesSubscriptions = apiService.getAllSubscriptions(userId).parseResponse()
        return notificationTypesAndSubscriptionsMapper
            .map(
                typesResponse.types,
                typesSubscriptions.types,
            )
    }

    /**
     * The opt-in response is a user record, so it is both mapped to gamification data and saved as
     * the user. Saving it makes getLotteryState emit the new lottery state.
     */
    override suspend fun acceptLotteryParticipation(): Either<Failure, ProfileGamificationData> =
        requestWithTry {
            apiService
                .setOptIn(
                    setOptIn = SetOptIn(
                        type = "Lottery",
                    ),
                ).parseResponse()
                .let { response ->
                    response.toProfileGamificationData().also {
                        userDao.setUser(response)
                    }
                }
        }

    /**
     * Mirror of acceptLotteryParticipation: the revoke response replaces the stored user, so the
     * lottery flow updates too.
     */
    override suspend fun rejectLotteryParticipation(): Either<Failure, ProfileGamificationData> =
        requestWithTry {
            apiService
                .revokeOptIn(type = "Lottery")
                .parseResponse()
                .let { response ->
                    response.toProfileGamificationData().also {
                        userDao.setUser(response)
                    }
                }
        }

    override suspend fun acceptLeaderboardParticipation(): Either<Failure, ProfileGamificationData> =
        requestWithTry {
            // Experience is opted into first and its response is not parsed; only the Leaderboard
            // response below is mapped and stored.
            apiService
                .setOptIn(
                    setOptIn = SetOptIn(
                        type = "Experience",
                    ),
                )
            apiService
                .setOptIn(
                    setOptIn = SetOptIn(
                        type = "Leaderboard",
                    ),
                ).parseResponse()
                .let { response ->
                    response.toProfileGamificationData().also {
                        userDao.setUser(response)
                    }
                }
        }

    override suspend fun rejectLeaderboardParticipation(): Either<Failure, ProfileGamificationData> =
        requestWithTry {
            // Same order as acceptance: Experience first, then Leaderboard, whose response alone
            // becomes the stored user.
            apiService
                .revokeOptIn(
                    type = "Experience",
                )
            apiService
                .revokeOptIn(
                    type = "Leaderboard",
                ).parseResponse()
                .let { response ->
                    response.toProfileGamificationData().also {
                        userDao.setUser(response)
                    }
                }
        }

    override suspend fun setMediumsForNotificationCategory(
        category: NotificationCategory,
        mediums: List<NotificationMedium>,
    ): Either<Failure, List<NotificationSubscriptionType>> =
        requestWithTry {
            // Sends a single entry built by the mapper for this category and these mediums; the
            // update's response is not parsed.
            apiService
                .updateSubscriptions(
                    newTypes = NotificationSubscriptionsRemote(
                        types = listOf(
                            notificationTypesAndSubscriptionsMapper.mapToRemote(category, mediums),
                        ),
                    ),
                    userId = userDao.getUserOrThrowException().userId,
                )
            // The list is re-fetched from the server rather than patched locally, so the cache
            // matches what the server now holds for every category.
            fetchNotificationSubscriptions().also {
                settingsDao.notificationSubscriptions = it
            }
        }

    /**
     * Built only from local storage. isAutoMatching falls back to true when unset. Any exception
     * from the DAO becomes FailedToFetchSettings, not the underlying cause.
     */
    override suspend fun getRideDriverSettings(): Either<Failure, RideDriverSettings> =
        try {
            RideDriverSettings(
                carpoolLevel = settingsDao.getCarpooling().fromEntity(),
                maximumDetour = settingsDao.getDetour().detour,
                vehiclesOnlyWithAutomaticShift = settingsDao.getAutomaticShift().value,
                isAutoMatching = settingsDao.isAutoMatching ?: true,
            ).right()
        } catch (e: Exception) {
            Failure
                .SettingsFailure
                .FailedToFetchSettings
                .left()
        }

    override suspend fun getRidePassengerSettings(): Either<Failure, RidePassengerSettings> =
        try {
            // If isLightSequence was never stored, !! throws, and the catch below turns that into
            // FailedToFetchSettings.
            RidePassengerSettings(
                isLightSequence = settingsDao.isLightSequence!!,
            ).right()
        } catch (e: Exception) {
            Failure
                .SettingsFailure
                .FailedToFetchSettings
                .left()
        }

    override suspend fun getRideGeneralSettings(): Either<Failure, RideGeneralSettings> =
        try {
            // Unset values get defaults: travelWith Everyone with empty option and group lists,
            // and cost sharing true. The standard role is read from its stored entity and
            // converted with toRole.
            RideGeneralSettings(
                isReturnTripEnabled = settingsDao.getReturnTripStatus().value,
                travelWithSelection = settingsDao.travelWithSelectionWithOptions ?: TravelWithSelectionWithOptions(
                    travelWith = TravelWith.Everyone,
                    allOptions = emptyList(),
                    matchingGroupChoices = emptyList(),
                ),
                standardRole = settingsDao
                    .getStandardRole()
                    .standardRole
                    .toRole(),
                hasCostSharing = settingsDao.hasCostSharing ?: true,
            ).right()
        } catch (e: Exception) {
            Failure
                .SettingsFailure
                .FailedToFetchSettings
                .left()
        }

    /**
     * Returns the features held locally; no request is made here.
     */
    override suspend fun getAvailableAccountFeatures(): Either<Failure, List<Feature>> =
        requestWithTry {
            settingsDao.getUserFeatures()
        }

    /**
     * Local-only write; nothing is sent to the server.
     */
    override suspend fun setIsReturnTripEnabledByDefault(isEnabled: Boolean): Either<Failure, Unit> =
        requestWithTry {
            settingsDao.setReturnTripStatus(
                ReturnTripStatusEntity(
                    value = isEnabled,
                ),
            )
        }

    /**
     * Local-only write; a null role is passed to toEntity as is.
     */
    override suspend fun setDefaultRole(role: Role?): Either<Failure, Unit> =
        requestWithTry {
            settingsDao.setStandardRole(
                role.toEntity(),
            )
        }

    override suspend fun setRidePassengerRemoteAndLocalSettings(params: RidePassengerSettings): Either<Failure, RidePassengerSettings> =
        requestWithTry {
            // Every field of the profile request except the ride settings is copied from this
            // stored user, so the server keeps its current name and profile data.
            val userOrThrowException =
                userDao
                    .getUserOrThrowException()
            // Detour and carpool level are taken from local storage, not from params.
            // hasCostSharing!! throws if cost sharing was never stored, which stops the save
            // before the request. Only the light-sequence flag comes from params.
            apiService
                .setUserProfileData(
                    PersonRemoteItemRequest(
                        firstName = userOrThrowException.firstName,
                        lastName = userOrThrowException.lastName,
                        userId = userOrThrowException.userId,
                        sms = encodeSMSObject(userDao.getUserOrThrowException().telNum(), userDao.getUserOrThrowException().telephonyData().usageTypes),
                        rideSettings = RideSettingsRemoteRequest(
                            maxDetourMinutes = settingsDao.getDetour().detour,
                            minSharedDurationPercentage = settingsDao.getCarpooling().value,
                            lightSequence = params.isLightSequence,
                            claimsPayment = settingsDao.hasCostSharing!!,
                            offersPayment = settingsDao.hasCostSharing!!,
                        ),
                        profileText = userOrThrowException.profileText,
                        isSmoker = userOrThrowException.isSmoker,
                        allergies = userOrThrowException.allergies,
                    ),
                ).parseResponse()
                .rideSettings
                .lightSequence
                .also {
                    // The stored flag is the server's returned value, not params.isLightSequence,
                    // so local state follows what the server accepted.
                    settingsDao.isLightSequence = it
                }.let {
                    RidePassengerSettings(it)
                }
        }

    /**
     * Wrapped in requestWithTry, so exceptions from the DAO or the request become a Failure
     * instead of reaching the caller. The detour is stored locally only from the server's
     * maxDetourMinutes once the response arrives, so a failed save leaves it unchanged.
     */
    override suspend fun setRideDriverRemoteAndLocalSettings(settings: RideDriverSettings): Either<Failure, RideDriverSettings> = requestWithTry {
        // Name, id and profile fields come from this stored user; the ride settings come from the
        // argument, except payment flags, which use the stored cost-sharing value and may be null
        // here.
        val userOrThrowException =
            userDao
                .getUserOrThrowException()
        apiService
            .setUserProfileData(
                PersonRemoteItemRequest(
                    firstName = userOrThrowException.firstName,
                    lastName = userOrThrowException.lastName,
                    userId = userOrThrowException.userId,
                    sms = encodeSMSObject(userDao.getUserOrThrowException().telNum(), userDao.getUserOrThrowException().telephonyData().usageTypes),
                    rideSettings = RideSettingsRemoteRequest(
                        maxDetourMinutes = settings.maximumDetour,
                        minSharedDurationPercentage = settings.carpoolLevel.percentageLevel,
                        automaticShiftOnly = settings.vehiclesOnlyWithAutomaticShift,
                        claimsPayment = settingsDao.hasCostSharing,
                        offersPayment = settingsDao.hasCostSharing,
                        autoConfirm = settings.isAutoMatching,
                    ),
                    profileText = userOrThrowException.profileText,
                    isSmoker = userOrThrowException.isSmoker,
                    allergies = userOrThrowException.allergies,
                ),
            ).parseResponse()
            .let {
                // Each value is stored from the server's response. A null automaticShiftOnly is
                // stored as true.
                settingsDao.setCarpooling(
                    CarpoolingEntity(value = it.rideSettings.minSharedDurationPercentage),
                )
                settingsDao.setAutomaticShift(
                    AutomaticShiftEntity(value = it.rideSettings.automaticShiftOnly ?: true),
                )
                settingsDao.setDetour(
                    DetourEntity(detour = it.rideSettings.maxDetourMinutes),
                )
                // autoConfirm is stored as returned, possibly null; the read below then turns null
                // into true.
                settingsDao.isAutoMatching = it.rideSettings.autoConfirm
                // The result is re-read from local storage instead of being built from the
                // response, so it matches what getRideDriverSettings will return. For example, a
                // response with autoConfirm null yields isAutoMatching true.
                RideDriverSettings(
                    carpoolLevel = settingsDao.getCarpooling().fromEntity(),
                    maximumDetour = settingsDao.getDetour().detour,
                    vehiclesOnlyWithAutomaticShift = settingsDao.getAutomaticShift().value,
                    isAutoMatching = settingsDao.isAutoMatching ?: true,
                )
            }
    }

    override suspend fun setRideGeneralRemoteAndLocalSettings(settings: RideGeneralSettings): Either<Failure, RideGeneralSettings> =
        requestWithTry {
            // All four local values are written before the request, so a failed request still
            // leaves them changed locally.
            settingsDao.setReturnTripStatus(ReturnTripStatusEntity(value = settings.isReturnTripEnabled))
            settingsDao.travelWithSelectionWithOptions = settings.travelWithSelection
            settingsDao.setStandardRole(settings.standardRole.toEntity())
            settingsDao.hasCostSharing = settings.hasCostSharing
            // Only the travelWith choice is sent remotely, converted by the mapper into matching
            // groups.
            val remoteMatchingGroup =
                travelWithToRemoteMatchingGroupMapper
                    .map(
                        settings
                            .travelWithSelection
                            .travelWith,
                    )
            val userOrThrowException =
                userDao
                    .getUserOrThrowException()
            // Detour and carpool level come from local storage; payment flags use the new
            // cost-sharing value from the argument.
            apiService
                .setUserProfileData(
                    PersonRemoteItemRequest(
                        firstName = userOrThrowException.firstName,
                        lastName = userOrThrowException.lastName,
                        userId = userOrThrowException.userId,
                        sms = encodeSMSObject(userDao.getUserOrThrowException().telNum(), userDao.getUserOrThrowException().telephonyData().usageTypes),
                        rideSettings = RideSettingsRemoteRequest(
                            maxDetourMinutes = settingsDao.getDetour().detour,
                            minSharedDurationPercentage = settingsDao.getCarpooling().value,
                            matchingGroups = remoteMatchingGroup,
                            claimsPayment = settings.hasCostSharing,
                            offersPayment = settings.hasCostSharing,
                        ),
                        profileText = userOrThrowException.profileText,
                        isSmoker = userOrThrowException.isSmoker,
                        allergies = userOrThrowException.allergies,
                    ),
                ).parseResponse()
                .toTravelWith()
                .let {
                    // The travel-with selection comes from the server response via toTravelWith;
                    // the other three fields repeat the argument.
                    RideGeneralSettings(
                        isReturnTripEnabled = settings.isReturnTripEnabled,
                        travelWithSelection = it,
                        standardRole = settings.standardRole,
                        hasCostSharing = settings.hasCostSharing,
                    )
                }
        }
}
