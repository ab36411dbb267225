/*
 * Koin definition for the first-steps repository, wiring the remote API service, the auth DAO, the
 * Base64 image encoder and the first-steps DAO into the implementation.
 */
package com.elviren.basedata.di

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.FirstStepsDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.Base64ImageEncoder
import com.elviren.basedata.repository.FirstStepsRepositoryImpl
import com.elviren.basedomain.repository.FirstStepsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirstStepsRepositoryDefinition : Function2<Scope, ParametersHolder, FirstStepsRepository> {
    /**
     * The image encoder is taken from the scope here as well as in the profile settings
     * definition, so both repositories depend on that encoder being registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirstStepsRepository =
        FirstStepsRepositoryImpl(
            scope.get<TwoGoApiService>(),
            scope.get<AuthDao>(),
            scope.get<Base64ImageEncoder>(),
            scope.get<FirstStepsDao>(),
        )
}
