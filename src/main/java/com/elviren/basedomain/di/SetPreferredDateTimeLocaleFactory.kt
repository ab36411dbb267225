/*
 * Builds SetPreferredDateTimeLocale for Koin from the LocalisationRepository found in the
 * resolving scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.usecase.settings.SetPreferredDateTimeLocale
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetPreferredDateTimeLocaleFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.settings.SetPreferredDateTimeLocale> {
    /**
     * The parameters are ignored; each call resolves the repository and returns a new use case
     * instance.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.settings.SetPreferredDateTimeLocale = SetPreferredDateTimeLocale(
        scope.get<LocalisationRepository>(),
    )
}
