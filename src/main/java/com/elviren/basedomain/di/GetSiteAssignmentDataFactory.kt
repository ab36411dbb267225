/*
 * Builds GetSiteAssignmentData for Koin from the company and auth repositories, the same pair
 * AssignUserToSiteFactory uses.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.usecase.siteassignment.GetSiteAssignmentData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSiteAssignmentDataFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.siteassignment.GetSiteAssignmentData> {
    /**
     * The company repository is passed first and the auth repository second; the parameters holder
     * is ignored, and a missing definition makes Koin's get throw.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.siteassignment.GetSiteAssignmentData = GetSiteAssignmentData(
        scope.get<CompanyRepository>(),
        scope.get<AuthRepository>(),
    )
}
