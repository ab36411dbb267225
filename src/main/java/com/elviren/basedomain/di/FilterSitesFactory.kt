/*
 * Supplies Koin with a FilterSites built from the scope's AuthRepository and CompanyRepository.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.usecase.siteassignment.FilterSites
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FilterSitesFactory : Function2<Scope, ParametersHolder, FilterSites> {
    /**
     * Both repositories are looked up on every invocation, in argument order, and any injection
     * parameters are ignored.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FilterSites =
        FilterSites(
            authRepository = scope.get<AuthRepository>(),
            companyRepository = scope.get<CompanyRepository>(),
        )
}
