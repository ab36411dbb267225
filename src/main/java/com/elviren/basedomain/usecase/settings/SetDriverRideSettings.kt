/*
 * Saves driver ride settings through the settings repository's remote-and-local setter and returns
 * the resulting RideDriverSettings or a Failure.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.settings.RideDriverSettings
import com.elviren.basedomain.repository.SettingsRepository

class SetDriverRideSettings(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<RideDriverSettings, SetDriverRideSettings.SetDriverRideSettingsParams>() {
  override suspend fun execute(
      params: SetDriverRideSettingsParams
  ): Either<Failure, RideDriverSettings> {
    // No validation is done here, so the settings object is passed on as given and the
    // repository's result is returned as is.
    return settingsRepository.setRideDriverRemoteAndLocalSettings(params.value)
  }

  data class SetDriverRideSettingsParams(val value: RideDriverSettings)
}
