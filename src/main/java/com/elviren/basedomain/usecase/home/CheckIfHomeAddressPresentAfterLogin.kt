/*
 * Reports whether the locally saved locations include a home entry. It runs as a no-argument use
 * case that turns a repository failure into a false result instead of an error.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.right

class CheckIfHomeAddressPresentAfterLogin(private val locationRepository: LocationRepository) : BaseUseCase<Boolean, BaseUseCase.None>() {
    /**
     * Both branches return right, so callers never receive a Left from this use case, and an empty
     * saved list gives false through any.
     */
    override suspend fun execute(params: None): Either<Failure, Boolean> =
        when (val response = locationRepository.getSavedUserLocationsLocally()) {
            // A failed lookup is treated as "no home address"
            is Either.Left -> right(false)
            is Either.Right -> right(response.b.any { savedLocation ->
                savedLocation is SavedLocation.Home
            })
        }
}
