package com.elviren.basedomain.usecase

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.right
import kotlinx.coroutines.flow.first

class PickSearchLocation(
    private val geoRepository: GeoRepository,
) : BaseUseCase<Success, PickSearchLocation.PickSearchLocationParams>() {

    /**
     * to save picked location we will do:
     * - check search history
     * - if searchHistory has not reached its limit , save latest picked address in search history (first position)
     * - if searchHistory has reached its limit , remove last location from search history and save latest picked address in search history (first position)
     **/
    override suspend fun execute(params: PickSearchLocationParams): Either<Failure, Success> {
        geoRepository.pickLocation(params.addressWithComment)
        // first() reads one snapshot of the stored history and does not wait for later emissions.
        val currentResults = geoRepository.getSearchHistoryResults().first()
        geoRepository.saveSearchResult(currentResults, params.addressWithComment)
        return right(Success)
    }

    class PickSearchLocationParams(
        val addressWithComment: AddressWithComment,
    )
}

/** function to save search results locally
 * @param history is a list of all location search results saved from previous searches
 * @param addressWithComment is our latest pick up location , which will be the newer record to save it in location history
 * first lets check if current search history contains last picked up, we will find it and remove it
 * then we will check if search history has reached its limit) we will remove last address (oldest one)
 * then we will add recent picked location to the first of search history
 * save last search history results
 **/
fun GeoRepository.saveSearchResult(
    history: List<AddressWithComment>,
    addressWithComment: AddressWithComment,
) {
    var list = history.toMutableList()
    // An address picked again is moved to the front rather than duplicated, because only the first
    // equal entry is dropped.
    list.remove(addressWithComment)
    list = list.toMutableList()
    // check if history limit (5 entries) reached, remove last picked location and add new location to the first
    if (list.size == 5) {
        list.removeLast()
    }
    list.add(0, addressWithComment)
    return saveHistoryResults(list)
}
