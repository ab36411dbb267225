/*
 * Use case that reads the user's saved locations from the location repository's local store and
 * returns the repository's Either unchanged, failures included.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.repository.LocationRepository

class GetSavedLocations(private val locationRepository: LocationRepository) : BaseUseCase<List<SavedLocation>, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, List<SavedLocation>> {
        return locationRepository.getSavedUserLocationsLocally()
    }
}
