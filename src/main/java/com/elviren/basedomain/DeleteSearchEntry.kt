/*
 * Deletes a saved search entry by reading the history once, removing the matching item and saving
 * the rest; when nothing matches, it returns ItemNotFound and saves nothing.
 */
package com.elviren.basedomain

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.repository.GeoRepository
import kotlinx.coroutines.flow.first

class DeleteSearchEntry(private val geoRepository: GeoRepository) :
    BaseUseCase<Success, DeleteSearchEntry.DeleteSearchEntryParams>() {

    override suspend fun execute(params: DeleteSearchEntryParams): Either<Failure, Success> {
        val searchHistoryList = geoRepository.getSearchHistoryResults().first().toMutableList()
        // remove drops only the first element equal to the address, so any later duplicates stay
        // saved.
        return if (searchHistoryList.remove(params.addressWithComment)) {
            geoRepository.saveHistoryResults(searchHistoryList)
            right(Success)
        } else {
            left(Failure.ItemNotFound)
        }
    }

    class DeleteSearchEntryParams(val addressWithComment: AddressWithComment)
}
