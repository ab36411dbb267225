/*
 * On startup, reads the first-launch flag and, only when it is true, marks the flag and writes two
 * defaults: return trips enabled and a null default role. The result is Right(Unit) whether the
 * flag read fails or succeeds.
 */
package com.elviren.basedomain.usecase

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.MiscellaneousSettingsRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.right

class InitLocalSettingsOnStart(
    private val settingsRepository: SettingsRepository,
    private val miscellaneousSettingsRepository: MiscellaneousSettingsRepository
) : BaseUseCase<Unit, BaseUseCase.None>() {

    override suspend fun execute(params: BaseUseCase.None): Either<Failure, Unit> {
        val isAppFirstLaunch: Either<Failure, Boolean> = miscellaneousSettingsRepository.isAppFirstLaunch()

        // the fold result is discarded; the use case always succeeds
        return isAppFirstLaunch
            .foldSuspending(
                {
                    // If reading the flag fails, no defaults are written, and this Left is
                    // discarded.
                    left(Failure.Unknown)
                },
                {
                    // Defaults are written only when the repository reports a first launch.
                    // Otherwise the stored settings are left as they are.
                    if (it) {
                        miscellaneousSettingsRepository.setAppFistTimeLaunchedFlag()
                        settingsRepository.setIsReturnTripEnabledByDefault(IS_RETURN_TRIP_ENABLED)
                        settingsRepository.setDefaultRole(ROLE_DEFAULT)
                    }
                }
            ).let { right(Unit) }
    }

    companion object {
        private const val IS_RETURN_TRIP_ENABLED: Boolean = true
        /**
         * With no declared type this constant is Nothing?, so setDefaultRole always receives null.
         */
        private val ROLE_DEFAULT = null
    }
}
