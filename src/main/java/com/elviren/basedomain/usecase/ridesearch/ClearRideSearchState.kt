/*
 * Resets the stored ride search by clearing the start, end, departure flag and date-time in the
 * ride search repository, then clearing the geo repository.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.right

class ClearRideSearchState(
    private val rideSearchRepository: RideSearchRepository,
    private val geoRepository: GeoRepository
) : BaseUseCase<Success, BaseUseCase.None>() {

    /**
     * The None params carry no data.
     */
    override suspend fun execute(params: BaseUseCase.None): Either<Failure, Success> {
        rideSearchRepository.clearStart()
        rideSearchRepository.clearEnd()
        rideSearchRepository.clearIsDeparture()
        rideSearchRepository.clearDateTime()
        geoRepository.clear()
        // There is no failure branch, so Success is returned whenever every clear call finishes
        // without throwing.
        return Success.right()
    }
}
