/*
 * Koin definition that builds the company repository from the remote API service plus five local
 * DAOs for auth, users, locations, branding and sites, all looked up in the calling scope.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.BrandingDao
import com.elviren.basedata.local.dao.LocationDao
import com.elviren.basedata.local.dao.SiteDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.CompanyRepositoryImpl
import com.elviren.basedomain.repository.CompanyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompanyRepositoryDefinition : Function2<Scope, ParametersHolder, CompanyRepository> {
    /**
     * Dependencies are resolved when invoke runs rather than when the object loads, so every DAO
     * listed here must already be defined by the time the repository is requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CompanyRepository = CompanyRepositoryImpl(
        scope.get<TwoGoApiService>(),
        scope.get<AuthDao>(),
        scope.get<UserDao>(),
        scope.get<LocationDao>(),
        scope.get<BrandingDao>(),
        scope.get<SiteDao>(),
    )
}
