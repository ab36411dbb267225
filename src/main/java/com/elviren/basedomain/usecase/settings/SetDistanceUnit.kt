/*
 * Saves the distance unit the user picked in settings through the localisation repository and
 * returns either that unit or a Failure.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.repository.LocalisationRepository

class SetDistanceUnit constructor(
    private val localisationRepository: LocalisationRepository
) : BaseUseCase<DistanceUnit, SetDistanceUnit.SetDistanceUnitInSettingsParams>() {
  override suspend fun execute(
      params: SetDistanceUnitInSettingsParams
  ): Either<Failure, DistanceUnit> {
    // No check is made here, so each DistanceUnit value goes straight to the repository, and its
    // result reaches the caller unchanged.
    return localisationRepository.setDistanceUnit(params.distanceUnit)
  }

  class SetDistanceUnitInSettingsParams(val distanceUnit: DistanceUnit)
}
