/*
 * Decides whether the home banner should show by loading the local user first and then the
 * account's available features. Every path returns a Right: if either lookup yields a Left, the
 * Failure is dropped and the result is Unavailable, so callers never receive a Left from this use
 * case.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right
import java.time.LocalDateTime

class GetSixtBannerStatus(
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
) :
    BaseUseCase<SixtBannerStatus, BaseUseCase.None>() {
    override suspend fun execute(params: None): Either<Failure, SixtBannerStatus> {
        when (val result = userRepository.getLocalUser()) {
            is Either.Right -> {
                when (val features = settingsRepository.getAvailableAccountFeatures()) {
                    is Either.Right -> {
                        // The start moment is rebuilt on each call and compared with
                        // LocalDateTime.now(), the device's local wall-clock time without any
                        // zone.
                        val campaignStartDate = LocalDateTime.of(2023, 9, 1, 0, 0)
                        // Free users get Available whatever their features or the date. Other
                        // users need the banner feature and a current time at or after the start;
                        // for example, a paid user with the feature who checks before the start
                        // gets Unavailable.
                        val sixtBannerStatusAvailable =
                            result.b.isFreeUser || (features.b.contains(Feature.SixtBanner) && LocalDateTime.now() >= campaignStartDate)
                        return right(
                            if (sixtBannerStatusAvailable) SixtBannerStatus.Available
                            else SixtBannerStatus.Unavailable
                        )
                    }

                    is Either.Left -> return right(SixtBannerStatus.Unavailable)
                }
            }

            is Either.Left -> return right(SixtBannerStatus.Unavailable)
        }
    }

}
