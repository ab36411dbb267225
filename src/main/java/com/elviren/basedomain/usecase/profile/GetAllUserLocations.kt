/*
 * Returns the locally saved locations with a Home and a Work entry always present and placed
 * first. An empty placeholder, with blank strings and an empty address, is appended for each
 * missing kind before sorting. A Left from the repository passes through untouched.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.repository.LocationRepository

class GetAllUserLocations(private val locationRepository: LocationRepository) : BaseUseCase<List<SavedLocation>, BaseUseCase.None>() {
    override suspend fun execute(params: None): Either<Failure, List<SavedLocation>> {
        return locationRepository.getSavedUserLocationsLocally().map {

            val mutableResult = it.toMutableList()

            if (mutableResult.none { it is SavedLocation.Home }) {
                mutableResult.add(SavedLocation.Home("", AddressWithLocation.emptyStreetAddressWithLocation(), ""))
            }
            if (mutableResult.none { it is SavedLocation.Work }) {
                mutableResult.add(SavedLocation.Work("", AddressWithLocation.emptyStreetAddressWithLocation(), ""))
            }

            if (mutableResult.size > 1) {
                // Booleans sort true above false, and the sort is stable, so [Other A, Home, Other
                // B] plus an appended Work becomes [Home, Work, Other A, Other B].
                mutableResult.sortByDescending {
                    when (it) {
                        is SavedLocation.Home -> true
                        is SavedLocation.Work -> true
                        else -> false
                    }
                }
            }

            mutableResult
        }
    }

}
