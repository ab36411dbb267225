/*
 * Extracts only the travel-with selection and its options from the general ride settings.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.TravelWithSelectionWithOptions
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.right

class GetTravelWithCircle(
    private val settingsRepository: SettingsRepository
) :
    BaseUseCase<TravelWithSelectionWithOptions, None>() {
    override suspend fun execute(params: None): Either<Failure, TravelWithSelectionWithOptions> {
        // A Left passes through with its failure unchanged. Only a Right is unwrapped, so no
        // general settings other than travelWithSelection reach the caller.
        return when (val rideGeneralSettings = settingsRepository.getRideGeneralSettings()) {
            is Either.Left -> rideGeneralSettings
            is Either.Right -> right(rideGeneralSettings.b.travelWithSelection)
        }
    }
}
