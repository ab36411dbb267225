/*
 * Assigns the user to a company by token, then applies the branding theme of the returned site's
 * company. A Left from the company repository is returned at once, so branding is set only after a
 * successful assignment.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.right
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.repository.CompanyRepository

class AssignUserToCompanySite(
        private val companyRepository: CompanyRepository,
        private val brandingRepository: BrandingRepository
) : BaseUseCase<Success, AssignUserToCompanySite.AssignUserToCompanySiteParams>() {

    data class AssignUserToCompanySiteParams(val token: String)

    override suspend fun execute(params: AssignUserToCompanySiteParams): Either<Failure, Success> {
        val result = companyRepository.assignUserToCompany(params.token)
        /**
         * The site is the second component of the Right value, and its companyId drives branding.
         * The branding call's return is not inspected, so Success follows any successful
         * assignment.
         */
        val site = when (result) {
            is Either.Left -> return result
            is Either.Right -> result.b.second
        }

        brandingRepository.setBrandingThemeFromCompanyId(site.companyId)

        return Success.right()
    }
}
