/*
 * Builds the AssignUserToSite use case for Koin, as a function of the resolving scope and its
 * parameters, which is the shape of a Koin definition.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.usecase.siteassignment.AssignUserToSite
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssignUserToSiteFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.siteassignment.AssignUserToSite> {
    /**
     * The parameters are ignored; the company and auth repositories are passed to the constructor
     * in this order.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.siteassignment.AssignUserToSite = AssignUserToSite(
        scope.get<CompanyRepository>(),
        scope.get<AuthRepository>(),
    )
}
