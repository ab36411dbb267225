/*
 * Supplies a Koin definition that builds SetCommunicationLanguage from the LocalisationRepository
 * in the resolving scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.usecase.settings.SetCommunicationLanguage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetCommunicationLanguageFactory : Function2<Scope, ParametersHolder, com.elviren.basedomain.usecase.settings.SetCommunicationLanguage> {
    /**
     * The repository lookup runs before construction, so a missing definition makes Koin's get
     * throw, and the parameters are ignored.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): com.elviren.basedomain.usecase.settings.SetCommunicationLanguage = SetCommunicationLanguage(
        scope.get<LocalisationRepository>(),
    )
}
