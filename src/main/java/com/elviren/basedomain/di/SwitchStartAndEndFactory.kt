/*
 * Supplies Koin with a SwitchStartAndEnd built on the scope's RideSearchRepository.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.usecase.ridesearch.SwitchStartAndEnd
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SwitchStartAndEndFactory : Function2<Scope, ParametersHolder, SwitchStartAndEnd> {
    /**
     * Injection parameters are ignored, and resolution fails if no RideSearchRepository is
     * defined.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SwitchStartAndEnd =
        SwitchStartAndEnd(
            rideSearchRepository = scope.get<RideSearchRepository>(),
        )
}
