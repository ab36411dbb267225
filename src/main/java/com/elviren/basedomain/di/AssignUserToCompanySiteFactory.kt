/*
 * Builds an AssignUserToCompanySite for Koin from the CompanyRepository and BrandingRepository
 * resolved in the calling scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.usecase.settings.AssignUserToCompanySite

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AssignUserToCompanySiteFactory : (Scope, ParametersHolder) -> AssignUserToCompanySite {
    /**
     * Argument order must match the constructor: company repository first, then branding.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AssignUserToCompanySite =
        AssignUserToCompanySite(scope.get<CompanyRepository>(),scope.get<BrandingRepository>())
}
