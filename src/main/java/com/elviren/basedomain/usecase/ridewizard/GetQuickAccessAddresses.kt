/*
 * Turns the locally saved locations into quick access entries for a waypoint. Only home and work
 * are kept, any entry whose address equals the waypoint's address is dropped, and home is placed
 * before work. A failure reading saved locations is returned as is.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.map
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.repository.LocationRepository

/**
 * Get quick access addresses for waypoints
 */
class GetQuickAccessAddresses(private val locationRepository: LocationRepository) :
    BaseUseCase<QuickAccessResponse, GetQuickAccessAddresses.GetQuickAccessAddressesParams>() {

    override suspend fun execute(params: GetQuickAccessAddressesParams): Either<Failure, QuickAccessResponse> {
        return locationRepository.getSavedUserLocationsLocally().map {
            // Other saved location kinds map to null and are dropped, so only home and work
            // entries reach the filter.
            it.mapNotNull { favorite ->
                when (favorite) {
                    is SavedLocation.Home -> QuickAccess.Home(
                        address = favorite.address,
                        comment = favorite.comment
                    )
                    is SavedLocation.Work -> QuickAccess.Work(
                        address = favorite.address,
                        comment = favorite.comment
                    )
                    else -> null
                }
            }
                .filter { params.waypointAddress != it.address }
                .sortedBy {
                    // Sort keys put home before work. sortedBy is stable, so several entries of
                    // the same kind keep their stored order.
                    when (it) {
                        is QuickAccess.Home -> 0
                        is QuickAccess.Work -> 1
                    }
                }.let { QuickAccessResponse(it) }
        }
    }

    /**
     * When the waypoint address is null, only entries whose address is also null are removed.
     */
    data class GetQuickAccessAddressesParams(
        val waypointAddress: AddressWithLocation?
    )
}
