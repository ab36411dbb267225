/*
 * Checks for a current auth session before the company repository assigns the site; if the auth
 * lookup fails, that failure is returned and no assignment request is made.
 */
package com.elviren.basedomain.usecase.siteassignment

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMapSuspend
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.CompanyRepository

/** Assigns the signed-in user to the chosen site of the company. */
class AssignUserToSite(
    private val companyRepository: CompanyRepository,
    private val authRepository: AuthRepository,
) : BaseUseCase<Unit, AssignUserToSite.AssignUserToSiteParams>() {

    override suspend fun execute(params: AssignUserToSiteParams): Either<Failure, Unit> =
        authRepository.getCurrentAuth().flatMapSuspend {
            // The auth value itself is not used; only its success lets this call run.
            companyRepository.assignUserToSite(params.siteId)
        }

    class AssignUserToSiteParams(val siteId: String)
}
