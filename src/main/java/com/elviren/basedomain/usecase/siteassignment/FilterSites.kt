/*
 * Fetches the user's suggested sites only after the current auth lookup succeeds, then narrows
 * them in memory by a case-insensitive substring match on name or address. A failure from either
 * lookup is returned as is.
 */
package com.elviren.basedomain.usecase.siteassignment

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.CompanyRepository

/**
 * The sites suggested for the signed-in user whose name or address contains the query, ignoring
 * case; a blank query keeps them all.
 */
class FilterSites(
    private val authRepository: AuthRepository,
    private val companyRepository: CompanyRepository,
) : BaseUseCase<SuggestedSites, FilterSites.FilterSitesParams>() {

    override suspend fun execute(params: FilterSitesParams): Either<Failure, SuggestedSites> =
        authRepository.getCurrentAuth().flatMapSuspend {
            // The query is trimmed first, so "  berlin " matches a site named "Berlin Office"; an
            // empty trimmed query matches every site.
            companyRepository.getSuggestedSitesForUser().map { sites ->
                val query = params.query.trim()
                SuggestedSites(
                    sites.filter {
                        // A missing address counts as empty, so such a site can match only by its
                        // name.
                        it.siteName.contains(query, ignoreCase = true) ||
                            it.address.orEmpty().contains(query, ignoreCase = true)
                    }
                )
            }
        }

    class FilterSitesParams(val query: String)
}
