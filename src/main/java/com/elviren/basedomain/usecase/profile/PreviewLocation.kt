/*
 * Loads one saved location by its identifier for preview and passes the repository's success or
 * failure straight through, with no checks of its own.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.repository.LocationRepository

class PreviewLocation(private val locationRepository: LocationRepository): BaseUseCase<SavedLocation, PreviewLocation.Params>() {
    override suspend fun execute(params: Params): Either<Failure, SavedLocation> =
        locationRepository.getSavedUserLocation(params.locationId)

    data class Params(val locationId: String)
}
