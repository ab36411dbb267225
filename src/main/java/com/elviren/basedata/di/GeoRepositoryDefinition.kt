/*
 * Koin definition that builds the geo repository from the remote API service, the localisation DAO
 * and the search history DAO; unlike most definitions here, it takes no auth DAO.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.LocalisationDao
import com.elviren.basedata.local.dao.SearchHistoryDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.GeoRepositoryImpl
import com.elviren.basedomain.repository.GeoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GeoRepositoryDefinition : Function2<Scope, ParametersHolder, GeoRepository> {
    /**
     * Only scope lookups feed the constructor; any parameters passed at injection are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GeoRepository = GeoRepositoryImpl(
        scope.get<TwoGoApiService>(),
        scope.get<LocalisationDao>(),
        scope.get<SearchHistoryDao>(),
    )
}
