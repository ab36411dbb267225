/*
 * Returns the communication region settings straight from the localisation repository, passing its
 * success or failure through unchanged; no parameters are needed.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.LocalisationRepository

class GetRegionSettings(private val localisationRepository: LocalisationRepository) :
    BaseUseCase<RegionSettings, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, RegionSettings> =
        localisationRepository.getCommunicationRegionSettings()
}
