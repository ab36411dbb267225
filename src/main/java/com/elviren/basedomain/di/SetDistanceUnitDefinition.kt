/*
 * Supplies Koin with SetDistanceUnit, whose localisation repository is resolved from the calling
 * scope.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.usecase.settings.SetDistanceUnit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal module object for defining the [SetDistanceUnit] use case.
 */
internal object SetDistanceUnitDefinition : Function2<Scope, ParametersHolder, SetDistanceUnit> {
    /**
     * No qualifier or parameters are passed to scope.get(), so the repository is looked up by its
     * type alone.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetDistanceUnit {
        return SetDistanceUnit(localisationRepository = scope.get())
    }
}
