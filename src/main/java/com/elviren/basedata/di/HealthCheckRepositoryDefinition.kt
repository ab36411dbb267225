/*
 * Koin definition that pairs the remote API service with the domain layer's feature service to
 * build the health check repository.
 */
package com.elviren.basedata.di

import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.repository.HealthCheckRepositoryImpl
import com.elviren.basedomain.FeatureService
import com.elviren.basedomain.repository.HealthCheckRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HealthCheckRepositoryDefinition : Function2<Scope, ParametersHolder, HealthCheckRepository> {
    /**
     * Declared internal, so only this module can reference this definition object directly.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HealthCheckRepository = HealthCheckRepositoryImpl(
        scope.get<TwoGoApiService>(),
        scope.get<FeatureService>(),
    )
}
