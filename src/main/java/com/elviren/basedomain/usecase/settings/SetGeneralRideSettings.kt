/*
 * Saves general ride settings through the settings repository's remote-and-local setter and
 * returns the RideGeneralSettings it yields, or a Failure.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.settings.RideGeneralSettings
import com.elviren.basedomain.repository.SettingsRepository

class SetGeneralRideSettings(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<RideGeneralSettings, SetGeneralRideSettings.SetGeneralRideSettingsParams>() {

  override suspend fun execute(
      params: SetGeneralRideSettingsParams
  ): Either<Failure, RideGeneralSettings> {
    // The use case adds no logic of its own, so any failure or change to the saved value comes
    // only from the repository call.
    return settingsRepository.setRideGeneralRemoteAndLocalSettings(params.value)
  }

  data class SetGeneralRideSettingsParams(val value: RideGeneralSettings)
}
