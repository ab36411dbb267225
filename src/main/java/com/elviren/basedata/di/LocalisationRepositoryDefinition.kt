/*
 * Koin definition that builds the localisation repository from the localisation DAO, the remote
 * API service and the user, settings and telephony DAOs, each fetched from the invoking scope.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.LocalisationDao
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.dao.TelephonyDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.LocalisationRepositoryImpl
import com.elviren.basedomain.repository.LocalisationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalisationRepositoryDefinition : Function2<Scope, ParametersHolder, LocalisationRepository> {
    /**
     * The localisation DAO comes first here, so argument order follows this constructor's
     * parameter list, not the order used in the other definitions.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalisationRepository = LocalisationRepositoryImpl(
        scope.get<LocalisationDao>(),
        scope.get<TwoGoApiService>(),
        scope.get<UserDao>(),
        scope.get<SettingsDao>(),
        scope.get<TelephonyDao>(),
    )
}
