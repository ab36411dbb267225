/*
 * Records a start and end pair as the newest ride search in the repository and returns the history
 * as entries. A pair that is already present leaves the stored history untouched and is returned
 * in place, without being moved to the front.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.right

class UpdateRideSearchHistory(private val rideSearchRepository: RideSearchRepository) :
    BaseUseCase<RideSearchHistory, UpdateRideSearchHistory.UpdateRideSearchHistoryParams>() {

    override suspend fun execute(params: UpdateRideSearchHistoryParams): Either<Failure, RideSearchHistory> {
        val history = rideSearchRepository.getHistory()
        val search = params.start to params.end
        // contains compares Pairs by equals on both addresses, so only an identical route counts
        // as a duplicate.
        return if (!history.contains(search)) {
            // newest search first; the oldest entry is dropped once five are stored
            listOf(search)
                .plus(
                    if (history.size < 5) {
                        history
                    } else {
                        // Example: five stored entries become the new search plus the first four,
                        // so five are kept.
                        history.dropLast(1)
                    }
                ).let {
                    // The new list is stored before the result is built, so the returned history
                    // matches what the repository holds.
                    rideSearchRepository.setHistory(it)
                    RideSearchHistory(it.mapToHistoryEntries()).right()
                }
        } else RideSearchHistory(history.mapToHistoryEntries()).right()
    }

    data class UpdateRideSearchHistoryParams(
        val start: AddressWithLocation,
        val end: AddressWithLocation
    )
}
