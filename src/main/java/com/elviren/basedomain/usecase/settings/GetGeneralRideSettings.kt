/*
 * Loads the stored general ride settings and the account's features, then derives cost display, a
 * payment call-to-action flag and matching-group visibility. The calls run in order, and a Left
 * from settings, features or payment username returns that failure at once.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right

class GetGeneralRideSettings(
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository
) : BaseUseCase<GeneralRideSettingsWithVisibility, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, GeneralRideSettingsWithVisibility> {

        val settings = when (val res = settingsRepository.getRideGeneralSettings()) {
            is Either.Left -> return res
            is Either.Right -> res.b
        }

        val features = when (val res = settingsRepository.getAvailableAccountFeatures()) {
            is Either.Left -> return res
            is Either.Right -> res.b
        }
        val isCostSharingEnabled: Boolean = features.contains(Feature.DisplayCosts)


        // A user whose payment username is empty counts as free, and canShowCta then also needs
        // PaymentPayPal in the features.
        val freeUser = when (val mFreeUser = userRepository.getPaymentUsername()) {
            is Either.Left -> return mFreeUser
            is Either.Right -> mFreeUser.b.username.isEmpty()
        }
        val canShowCta = features.contains(Feature.PaymentPayPal) && freeUser

        // Unlike the earlier lookups, a failure here is swallowed instead of returned.
        val localUser = userRepository.getLocalUser().getOrElse(null)
        // without a local user, treat as a free user
        val freeLocalUser = localUser?.isFreeUser ?: true
        // The group is visible only for a local user whose isFreeUser is false; a failed lookup or
        // a free user hides it.
        val isMatchingGroupVisible = !freeLocalUser

        return GeneralRideSettingsWithVisibility(
            generalRideSettings = settings,
            isCostSharingEnabled = isCostSharingEnabled,
            canShowCta = canShowCta,
            isMatchingGroupVisible = isMatchingGroupVisible
        ).right()

    }

}
