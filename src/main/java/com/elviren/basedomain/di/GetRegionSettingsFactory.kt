/*
 * Creates GetRegionSettings for Koin, taking the LocalisationRepository from the scope that is
 * resolving the definition.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.usecase.settings.GetRegionSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRegionSettingsFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.settings.GetRegionSettings> {
    /**
     * The passed parameters are not used, and each call looks up the repository and builds a new
     * instance.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.settings.GetRegionSettings = GetRegionSettings(
        scope.get<LocalisationRepository>(),
    )
}
