/*
 * Builds the data for the notification settings by first fetching subscription types from the
 * settings repository and then the phone number's verified status from the telephony repository.
 * Either call failing ends the use case with that failure, so a settings failure means telephony
 * is never asked. When the number is not verified, SMS is forced into every subscription's locked
 * mediums. The verified flag travels with the adapted list in AvailableNotificationTypes.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.right

class GetNotificationSubscriptions(
    private val settingsRepository: SettingsRepository,
    private val telephonyRepository: TelephonyRepository
) : BaseUseCase<AvailableNotificationTypes, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, AvailableNotificationTypes> {
        val subscriptionsResult = settingsRepository.getNotificationSubscriptionTypes()
        return when (subscriptionsResult) {
            is Either.Left -> subscriptionsResult
            is Either.Right -> {
                val rawSubscriptions = subscriptionsResult.b
                val statusResult = telephonyRepository.getTelephoneNumberWithVerifiedStatus()
                when (statusResult) {
                    is Either.Left -> statusResult
                    is Either.Right -> {
                        val verified = statusResult.b.isVerified
                        val adaptedSubscriptions =
                            if (verified) {
                                // use control values from service
                                rawSubscriptions
                            } else {
                                // the sms channel must be locked if the user does not have a verified phone number
                                rawSubscriptions.map {
                                    // Going through a set drops duplicates and keeps insertion
                                    // order, so [A] becomes [A, SMS], while a list that already
                                    // holds SMS keeps its length and order.
                                    val lockedMediums = (it.lockedMediums.toMutableSet().apply { add(NotificationMedium.SMS) }).toList()
                                    // copy exists per data subtype, so each subtype needs its own
                                    // branch; adding a subtype to NotificationSubscriptionType
                                    // means adding a branch here.
                                    when (it) {
                                        is NotificationSubscriptionType.Community -> it.copy(lockedMediums = lockedMediums)
                                        is NotificationSubscriptionType.RideIntentUpdates -> it.copy(lockedMediums = lockedMediums)
                                        is NotificationSubscriptionType.RideSuggestions -> it.copy(lockedMediums = lockedMediums)
                                        is NotificationSubscriptionType.RideUpdates -> it.copy(lockedMediums = lockedMediums)
                                    }
                                }
                            }
                        right(
                            AvailableNotificationTypes(
                                verified,
                                adaptedSubscriptions
                            )
                        )
                    }
                }
            }
        }
    }

}
