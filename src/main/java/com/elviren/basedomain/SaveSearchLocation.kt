/*
 * Stores an address with its comment in the search history: execute reads the repository's current
 * history once, passes it with the new entry to the saveSearchResult extension, and returns
 * Success wrapped by right.
 */
package com.elviren.basedomain

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.usecase.saveSearchResult
import kotlinx.coroutines.flow.first

class SaveSearchLocation(private val geoRepository: GeoRepository) :
    BaseUseCase<Success, SaveSearchLocation.SaveSearchLocationParams>() {

    override suspend fun execute(params: SaveSearchLocationParams): Either<Failure, Success> {
        // first() takes only the current snapshot of the history flow, so the call finishes
        // instead of collecting forever.
        val searchHistory = geoRepository.getSearchHistoryResults().first()

        geoRepository.saveSearchResult(
            searchHistory,
            params.addressWithComment
        )

        return right(Success)
    }

    class SaveSearchLocationParams(val addressWithComment: AddressWithComment)
}
