/*
 * Gives Koin a definition that creates SkipOrgAssignment from the CompanyRepository in the
 * resolving scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.usecase.siteassignment.SkipOrgAssignment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SkipOrgAssignmentFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.siteassignment.SkipOrgAssignment> {
    /**
     * Only the company repository is looked up, and the passed parameters have no effect on the
     * instance.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.siteassignment.SkipOrgAssignment = SkipOrgAssignment(
        scope.get<CompanyRepository>(),
    )
}
