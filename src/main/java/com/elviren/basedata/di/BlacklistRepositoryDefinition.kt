/*
 * Koin definition that builds the blacklist repository from the remote API service and the auth
 * DAO, exposing only the domain interface to callers.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.BlacklistRepositoryImpl
import com.elviren.basedomain.repository.BlacklistRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlacklistRepositoryDefinition : Function2<Scope, ParametersHolder, BlacklistRepository> {
    /**
     * The parameters holder is ignored; both dependencies come from the scope passed in at
     * resolution time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlacklistRepository = BlacklistRepositoryImpl(
        scope.get<TwoGoApiService>(),
        scope.get<AuthDao>(),
    )
}
