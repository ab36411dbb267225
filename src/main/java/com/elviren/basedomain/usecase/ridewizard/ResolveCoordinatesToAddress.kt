/*
 * Turns a location into an address by querying the geo repository and keeping the first match.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMap
import com.elviren.basedomain.left
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.right

class ResolveCoordinatesToAddress(private val geoRepository: GeoRepository) :
    BaseUseCase<AddressWithLocation, ResolveCoordinatesToAddress.ResolveCoordinatesToAddressParams>() {

    class ResolveCoordinatesToAddressParams(val location: Location)

    override suspend fun execute(params: ResolveCoordinatesToAddressParams): Either<Failure, AddressWithLocation> {
        val result = geoRepository.resolveCoordinatesToAddress(params.location)

        /**
         * The lambda sees only the successful result list, and an empty list becomes
         * AddressNotFound.
         */
        return result.flatMap { searchResult ->
            if (searchResult.isEmpty()) {
                left(Failure.AddressNotFound)
            } else {
                // With several matches, only the first is returned, so three results give element
                // 0.
                right(searchResult[0])
            }
        }
    }

}
