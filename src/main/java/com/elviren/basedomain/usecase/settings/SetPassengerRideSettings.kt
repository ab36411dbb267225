/*
 * Saves passenger ride settings by handing them to the settings repository's
 * setRidePassengerRemoteAndLocalSettings and returning its result unchanged.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.settings.RidePassengerSettings
import com.elviren.basedomain.repository.SettingsRepository

class SetPassengerRideSettings(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<RidePassengerSettings, SetPassengerRideSettings.SetPassengerRideSettingsParams>() {

    override suspend fun execute(params: SetPassengerRideSettingsParams): Either<Failure, RidePassengerSettings> {
            // This use case does no validation or fallback, so any Left from the repository
            // becomes the caller's result as it is.
            return settingsRepository.setRidePassengerRemoteAndLocalSettings(params.params)
    }

    data class SetPassengerRideSettingsParams(val params: RidePassengerSettings)
}
