/*
 * Turns a location search query into combined results. An empty query returns the whole stored
 * search history and no internet results. A one-character query fails. A longer query asks the geo
 * repository for address matches, then keeps only the history entries whose address text contains
 * the query. Both lists are wrapped as SearchLocationResult variants.
 */
package com.elviren.basedomain.usecase

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.left
import com.elviren.basedomain.mapSuspend
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.poiStreetPostCodeCity
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.GeoRepository
import com.elviren.basedomain.right
import kotlinx.coroutines.flow.first

class SearchForLocationNew(val geoRepository: GeoRepository, private val authRepository: AuthRepository) :
    BaseUseCase<SearchResults, SearchForLocationNew.SearchForLocationNewParams>() {
    override suspend fun execute(params: SearchForLocationNewParams): Either<Failure, SearchResults> {
        // A whitespace-only query such as "  " is not empty, so it skips this branch and goes on
        // to the length check and the search.
        if (params.query.isEmpty()) {
            val history = geoRepository.getSearchHistoryResults().first()

            return SearchResults(
                internet = listOf(),
                history = history.map { h ->
                    SearchLocationResult.History(h)
                }
            ).right()
        }
        // For example, "a" fails here, while "ab" goes on to the repository search.
        if (params.query.length == 1) {
            return Failure.NewSearchFailure.NotEnoughCharactersForSearch.left()
        }
        // The user id passed along is null when reading the current auth fails, because
        // getOrElse(null) falls back to null.
        return geoRepository.searchForAddressNew(
            userLocation = params.location,
            userId = authRepository.getCurrentAuth().getOrElse(null)?.userId,
            query = params.query,
        ).mapSuspend { searchResults ->
            val internetSearchResults = searchResults.map { loc ->
                SearchLocationResult.Internet(loc.addressWithComment)
            }
            // first() reads one current snapshot of the history flow rather than collecting later
            // updates.
            val history = geoRepository.getSearchHistoryResults().first()

            // The match is a case-insensitive substring check of the trimmed query against the
            // text from poiStreetPostCodeCity(). For example, the query " main " matches an
            // address text containing "Main Street".
            val userSearchHistory = history.filter { searchedLocation ->
                searchedLocation.addressWithLocation.address.poiStreetPostCodeCity().contains(
                    other = params.query.trim(),
                    ignoreCase = true
                )
            }.map { l ->
                SearchLocationResult.History(l)
            }
            SearchResults(
                internet = internetSearchResults,
                history = userSearchHistory
            )
        }
    }

    class SearchForLocationNewParams(
        val query: String,
        val location: Location? = null,
    )
}
