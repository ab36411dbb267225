/*
 * Chains three steps: the current auth lookup, then the suggested sites, then a branch on how many
 * sites came back. A Left from either lookup or from the assignment call ends the chain and is
 * returned.
 */
package com.elviren.basedomain.usecase.siteassignment

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.right

/**
 * Loads the sites suggested for the signed-in user. A single site is assigned right away; with
 * several, the user has to choose.
 */
class GetSiteAssignmentData(
    private val companyRepository: CompanyRepository,
    private val authRepository: AuthRepository,
) : BaseUseCase<SiteAssignmentResult, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, SiteAssignmentResult> =
        authRepository.getCurrentAuth().flatMapSuspend {
            // With two or more sites, the company name and picture are taken from the first site
            // in the list.
            companyRepository.getSuggestedSitesForUser().flatMapSuspend { sites ->
                when (sites.size) {
                    // No sites is a success with nothing to do, not a Left.
                    0 -> SiteAssignmentResult.NoSitesAvailable.right()
                    // A successful assignment becomes AutomaticallyAssigned whatever the
                    // repository returned; a failed one stays a Left.
                    1 -> companyRepository.assignUserToSite(sites.first().siteId)
                        .map { SiteAssignmentResult.AutomaticallyAssigned }
                    else -> SiteAssignmentResult.ActionRequired(
                        CompanyAndSites(sites.first().companyName, sites.first().companyPicture, sites)
                    ).right()
                }
            }
        }
}
