/*
 * Koin definition for the location repository, combining the remote API service, the auth DAO and
 * the location DAO.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.LocationDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.LocationRepositoryImpl
import com.elviren.basedomain.repository.LocationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationRepositoryDefinition : Function2<Scope, ParametersHolder, LocationRepository> {
    /**
     * The location DAO resolved here is the same type the company repository definition also
     * requests from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationRepository = LocationRepositoryImpl(
        scope.get<TwoGoApiService>(),
        scope.get<AuthDao>(),
        scope.get<LocationDao>(),
    )
}
