/*
 * Builds a SelectedSiteWithAvailableSites from the locally stored user profile and the suggested
 * sites from the company repository. The profile is read first, and the company repository is
 * queried only when that read succeeds. Any failure from either step is replaced by a fixed
 * ProfileFailure, so the underlying cause is not passed on.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.repository.UserProfileSettingsRepository
import com.elviren.basedomain.right

class GetUserCompanyDetailsWithSelectedUserSite(private val userProfileSettingsRepository: UserProfileSettingsRepository,
                                        private val companyRepository: CompanyRepository
                                        ) : BaseUseCase<SelectedSiteWithAvailableSites, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, SelectedSiteWithAvailableSites> {
        return when (val userProfileEither = userProfileSettingsRepository.getUserProfileInfoLocally()) {
            is Either.Left -> left(Failure.ProfileFailure.UnableToGetProfile)
            is Either.Right -> {
                // The profile result is a pair: the first element supplies companyName, and the
                // second is passed as the first constructor argument below.
                val person = userProfileEither.b.first
                // A Left here becomes UnableToGetCompany, whatever the original failure was.
                when (val companyResponse = companyRepository.getSuggestedSitesForUser()) {
                    is Either.Left -> {
                        left(Failure.ProfileFailure.UnableToGetCompany)
                    }
                    is Either.Right -> {
                        right(
                            SelectedSiteWithAvailableSites(
                                userProfileEither.b.second, companyResponse.b,
                                person.companyName
                            )
                        )
                    }
                }
            }
        }
    }
}
