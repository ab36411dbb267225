/*
 * Loads company details for the current user in two steps: it reads the user's site to get a
 * companyId, then fetches that company's info. If the first step fails, the use case returns
 * UnableToGetProfile and never calls the company repository.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.Company
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.repository.UserRepository

class GetUserCompanyInfo(private val profileSettingsRepository: UserRepository,
                         private val companyRepository: CompanyRepository
                                        ) : BaseUseCase<Company, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, Company> {
        return when (val profileEither = profileSettingsRepository.getUserSite()) {
            is Either.Left -> left(Failure.ProfileFailure.UnableToGetProfile)
            is Either.Right -> {
                val companyId = profileEither.b.companyId
                when (val companyResponse = companyRepository.getCompanyInfo(companyId)) {
                    is Either.Left -> left(Failure.ProfileFailure.UnableToGetCompany)
                    is Either.Right -> companyResponse
                }
            }
        }
    }
}
