/*
 * Declares the account settings contract, mostly as suspend calls returning Either<Failure, ...>.
 * It covers notification subscriptions per category and medium, general, passenger and driver ride
 * settings, the default role and return-trip default. It also covers account features and lottery
 * and leaderboard participation. Lottery state is observed through a non-suspend Flow.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.LotteryState
import com.elviren.basedomain.model.ProfileGamificationData
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.settings.RideDriverSettings
import com.elviren.basedomain.model.settings.RideGeneralSettings
import com.elviren.basedomain.model.settings.RidePassengerSettings
import com.elviren.basedomain.usecase.settings.NotificationCategory
import com.elviren.basedomain.usecase.settings.NotificationMedium
import com.elviren.basedomain.usecase.settings.NotificationSubscriptionType
import kotlinx.coroutines.flow.Flow

public interface SettingsRepository {
    suspend fun getNotificationSubscriptionTypes(): Either<Failure, List<NotificationSubscriptionType>>
    /**
     * Returns a List<NotificationSubscriptionType>, the same type as
     * getNotificationSubscriptionTypes, rather than a single entry for the given category.
     */
    suspend fun setMediumsForNotificationCategory(
        category: NotificationCategory,
        mediums: List<NotificationMedium>,
    ): Either<Failure, List<NotificationSubscriptionType>>

    suspend fun getRideGeneralSettings(): Either<Failure, RideGeneralSettings>
    /**
     * Each ride settings setter returns Either of the same settings type it takes.
     */
    suspend fun setRideGeneralRemoteAndLocalSettings(settings: RideGeneralSettings): Either<Failure, RideGeneralSettings>

    suspend fun getRidePassengerSettings(): Either<Failure, RidePassengerSettings>

    suspend fun setRidePassengerRemoteAndLocalSettings(params: RidePassengerSettings): Either<Failure, RidePassengerSettings>

    suspend fun getRideDriverSettings(): Either<Failure, RideDriverSettings>

    suspend fun setRideDriverRemoteAndLocalSettings(settings: RideDriverSettings): Either<Failure, RideDriverSettings>

    /**
     * The Role parameter is nullable, so null is an accepted argument.
     */
    suspend fun setDefaultRole(role: Role?): Either<Failure, Unit>
    suspend fun setIsReturnTripEnabledByDefault(isEnabled: Boolean): Either<Failure, Unit>

    suspend fun getAvailableAccountFeatures(): Either<Failure, List<Feature>>

    fun getLotteryState(): Flow<LotteryState>

    /**
     * All four accept and reject calls for lottery and leaderboard return ProfileGamificationData
     * on success.
     */
    suspend fun acceptLotteryParticipation(): Either<Failure, ProfileGamificationData>
    suspend fun rejectLotteryParticipation(): Either<Failure, ProfileGamificationData>

    suspend fun acceptLeaderboardParticipation(): Either<Failure, ProfileGamificationData>
    suspend fun rejectLeaderboardParticipation(): Either<Failure, ProfileGamificationData>
}
