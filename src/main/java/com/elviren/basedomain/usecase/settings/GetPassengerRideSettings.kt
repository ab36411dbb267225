/*
 * Hands back the passenger ride settings exactly as the settings repository returns them, success
 * or failure, with no mapping; it needs no parameters beyond BaseUseCase.None.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.settings.RidePassengerSettings
import com.elviren.basedomain.repository.SettingsRepository

class GetPassengerRideSettings(private val settingsRepository: SettingsRepository) :
    BaseUseCase<RidePassengerSettings, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, RidePassengerSettings> =
        settingsRepository.getRidePassengerSettings()
}
